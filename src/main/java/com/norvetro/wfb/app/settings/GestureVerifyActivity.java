/*
 * Unlock screen that checks a drawn gesture against the pattern stored in MyApplication. onCreate
 * loads the background, the stored pattern, phone and saved password, then reads the "from" extra
 * that decides the layout and back behavior. GestureVerifyListener receives the drawn results.
 * toLogin posts an appLogin request tagged with this screen in SessionState.requestSource;
 * handleResponse acts only on replies carrying that tag and opens the main screen when the reply
 * has no message. The other-account link leads to the login screen instead.
 */
package com.norvetro.wfb.app.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.MainActivity;
import com.norvetro.wfb.app.user.LoginActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.gestrue.GestureLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 解锁验证页面
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {

	private GestureVerifyActivity activity = null;

	private RelativeLayout bgLayout = null;
	private RelativeLayout titleLayout;
	private TextView phoneText = null;
	TextView tipText = null;
	private FrameLayout gestureContainer = null;
	GestureLayout gestureView = null;
	private TextView otherAccountText = null;

	/**
	 * Stored pattern handed to GestureLayout for comparison.
	 */
	private String gesturePattern = "";

	String phone;
	/**
	 * Filled from MyApplication.getPassWord() and written back with setPassWord in jumpToMain.
	 */
	String userName;
	/**
	 * "change" shows the title bar and hides the other-account link; "login" makes the back key
	 * kill the process.
	 */
	String fromPage = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_gesture_verify_layout);
		activity = this;

		bgLayout = (RelativeLayout) findViewById(R.id.gesture_verify_bg_layout);

		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = getResources().openRawResource(
				R.drawable.gestrue_point_bg);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		@SuppressWarnings("deprecation")
		BitmapDrawable n = new BitmapDrawable(getResources(), bitmap);

		bgLayout.setBackgroundDrawable(n);

		gesturePattern = MyApplication.getLockPwd();

		phone = MyApplication.getPhone();
		userName = MyApplication.getPassWord();
		Bundle data = getIntent().getExtras();
		// The caller must supply a "from" extra: a missing key leaves fromPage null and the equals
		// call in initViews throws.
		fromPage = data.getString("from");
		initViews();
		bindListeners();
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.gesture_verify_title_layout);
		phoneText = (TextView) findViewById(R.id.gesture_verify_phone_txt);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		tipText = (TextView) findViewById(R.id.gesture_verify_tip_txt);

		phoneText.setText(phone);
		otherAccountText = (TextView) findViewById(R.id.text_other_account);

		// INVISIBLE rather than GONE keeps the title bar's space, so the rest of the layout does
		// not shift.
		if (fromPage.equals("change")) {
			otherAccountText.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			otherAccountText.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.INVISIBLE);
		}
		// true with the stored pattern, unlike the edit screen, which passes false and an empty
		// pattern.
		gestureView = new GestureLayout(this, true, gesturePattern, new GestureVerifyListener(this));
		gestureView.setParentView(gestureContainer);
	}

	private void bindListeners() {
		otherAccountText.setOnClickListener(this);
	}

	final void toLogin(String account, String password) {
		// Tags the request so handleResponse ignores appLogin replies started by other screens.
		SessionState.requestSource = "GestureVerifyActivity";
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("TRANCODE", "199002");
		params.put("PHONENUMBER", account);
		params.put("PASSWORD", password);
		params.put("PCSIM", "获取不到");
		VolleyRequestTask request = new VolleyRequestTask(params, "appLogin", "", 3, 1, this);
		request.execute();
	}

	public void jumpToMain() {
		// Persists the credentials read in onCreate and records the phone in the session before
		// opening the main screen; finish removes this screen from the back stack.
		MyApplication.setPhone(phone);
		MyApplication.setPassWord(userName);
		SessionState.phoneNumber = phone;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public void handleResponse(TransResponse event) {
		if ("appLogin".equals(event.getTransCode()) && "GestureVerifyActivity".equals(SessionState.requestSource)) {
			String Errmsg = event.getMessage();
			// Any non-empty message counts as failure and is shown as an unsupported-device toast;
			// a null or empty message counts as success.
			if (null != Errmsg && !"".equals(Errmsg)) {
				ToastUtil.show("抱歉,"+SessionState.appName+"不支持此账户所绑定的设备");
			} else {
				jumpToMain();
			}
		}
	}

	@Override
	public void back(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result on request code 100 ends the whole app: finish, then kill the process and exit
		// the VM.
		if (requestCode == 100) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the other-account link registers this listener, so every click switches to the
		// login screen.
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From the login flow, the first back press kills the process instead of returning to an
		// earlier screen; other sources fall through to the default handling.
		if (fromPage.equals("login")) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
