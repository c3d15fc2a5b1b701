/*
 * Launch screen that decides where the app goes next. With a network, onCreate sends a version
 * check with trans code 199015. onEventMainThread passes a successful response to handleResponse,
 * which fills VersionUpdater and shows its dialog, and a failed response shows the dialog
 * directly. Without a network it waits one second, then WelcomeDelayRunnable and WelcomeHandler
 * call navigateNext. navigateNext opens the guide, the gesture check or the login screen, then
 * finishes this activity.
 */
package com.norvetro.wfb.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.settings.GestureVerifyActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.update.VersionUpdater;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 欢迎主页面
 * 
 * @className WelcomeActivity
 */
public class WelcomeActivity extends BaseActivity {
	/**
	 * This screen, so navigateNext can start activities through it. It is set in onCreate, so it
	 * stays null until then.
	 */
	public WelcomeActivity instance = null;
	/**
	 * Created only on the network path in onCreate, so it stays null when the network check fails.
	 */
	private VersionUpdater versionUpdater = null;
	/**
	 * Used both as the request target passed to VolleyRequestTask and as the value compared with
	 * each response's trans code in handleResponse.
	 */
	private String versionCheckCode=HttpUrls.buildTranmUrl("199015");
	/**
	 * Built during construction, so it is tied to the thread that creates the activity. Any
	 * message it gets calls navigateNext, whatever its contents.
	 */
	Handler handler = new WelcomeHandler(this);
	/**
	 * Goes to the guide on first launch. Otherwise it goes to the gesture check, marked as coming
	 * from login, when the lock is on, or else to login. It reads instance, so it must run after
	 * onCreate has set it.
	 */
	public void navigateNext() {
		boolean first = MyApplication.isWelcomeFirst();
		Logger2.log("WelcomeActivity", "first = " + first);
		if (first) {
			startActivity(new Intent(instance, GuideActivity.class));
		} else {

			boolean isOpenGesture = MyApplication.isGestureLockOn();
			Logger2.log("WelcomeActivity", "isOpenGesture = "
					+ isOpenGesture);
			if (isOpenGesture) {
				Intent intent = new Intent(instance,
						GestureVerifyActivity.class);
				intent.putExtra("from", "login");
				startActivity(intent);
			} else {
				startActivity(new Intent(instance, LoginActivity.class));
			}
		}
		// Finishing keeps the welcome screen out of the back stack behind the screen just started.
		instance.finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_welcome_layout);
		instance = this;
		MyApplication.bindLocationService();
		/** 校验app版本还行更新 */
		if (NetworkUtil.isNetworkAvailable(instance)) {
			SessionState.appName = getString(R.string.app_name);
			String company = instance.getString(R.string.checkVerName);
			versionUpdater = new VersionUpdater(instance, "WelcomeActivity");

			String verCode = versionUpdater.getCurrentVersion();
			// LinkedHashMap keeps the parameters in the order they are put.
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("TRANCODE", "199015");
			params.put("PHONETYPE", "ANDROID");
			params.put("COMPANYNAME", company);
			params.put("VERSIONCODE", verCode);

			VolleyRequestTask request = new VolleyRequestTask(params, versionCheckCode, 1, this);
			request.execute();
		} else {
			// Without a network the version check is skipped. After 1000 ms the runnable sends
			// message 1 to handler, which calls navigateNext.
			handler.postDelayed(new WelcomeDelayRunnable(this), 1000);

		}
	}

	@Override
	public void onEventMainThread(TransResponse event) {
		if (event != null) {
			Logger2.log("WelcomeActivity",
					"base ---  event.getMethod() = " + event.getTransCode());
			if (event.isSuccess()) {
				handleResponse(event);
			} else {
				// A failed response shows the dialog without filling the update fields here.
				versionUpdater.showUpdateDialog();
			}
		} else {
			// A null event only shows a generic error toast.
			ToastUtil.show("通用错误");

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);

	}

	/** 处理版本校验的返回结果 */
	@Override
	public void handleResponse(TransResponse event) {
		// Responses whose trans code differs from versionCheckCode are ignored.
		if (versionCheckCode.equals(event.getTransCode())) {
			Map<String, String> data = event.getData();

			// Name, URL and detail go into static VersionUpdater fields and STATE into this
			// instance, all before the dialog is shown.
			VersionUpdater.newVersion = data.get("VERSIONNAME");
			VersionUpdater.downloadUrl = data.get("DOWNLOADURL");
			versionUpdater.updateType = data.get("STATE");
			Logger2.log("WelcomeActivity", "util.verState = "
					+ versionUpdater.updateType);
			VersionUpdater.updateMessage = data.get("VERSIONDETAIL");
			if (versionUpdater != null) {
				versionUpdater.showUpdateDialog();
			}
		}

	}
}
