/*
 * Collects a phone number and password, checks them locally, and sends a login request whose reply
 * arrives in handleResponse; on success the credentials are saved to MyApplication and
 * MainActivity replaces this screen. The username and password fields carry the typed values from
 * loginOnClick through requestLogin to enterMainScreen. SessionState.currentPage is set just
 * before sending so that an appLogin reply is only acted on by the screen that asked for it, since
 * RegisterActivity sends the same request. Registration is started for a result, so a successful
 * sign-up there also closes this screen.
 */
package com.norvetro.wfb.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.MainActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;
import com.norvetro.wfb.util.dialog.CallUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 使用手机号码注册方式进行登录 验证方式
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Self-reference set in onCreate and used as the Context for the intents and the call dialog.
	 */
	public LoginActivity activity = null;

	@Bind(R.id.login_username_clear)
	ImageView login_username_clear;// 清除按钮
	@Bind(R.id.login_username_edit)
	EditText login_username_edit;// 用户名输入框
	@Bind(R.id.login_password_edit)
	EditText login_password_edit;// 密码输入框
	@Bind(R.id.login_password_show)
	ImageView login_password_show;// 密码切换按钮
	@Bind(R.id.login_forget_pwd)
	Button login_forget_pwd;// 忘记密码按钮
	/**
	 * Obtained from the system in onCreate; hideInput depends on it, so it only works once
	 * onCreate has run.
	 */
	private InputMethodManager inputMethodManager = null;
	@Bind(R.id.user_login_layout)
	LinearLayout all_layout;
	@Bind(R.id.user_login_btn)
	Button user_login_btn;
	@Bind(R.id.login_toregister)
	Button login_toregister;
	@Bind(R.id.login_callService)
	Button login_callService;

	/**
	 * Filled by loginOnClick and read again by requestLogin and enterMainScreen, so the values
	 * saved after a successful login are exactly the ones that were sent.
	 */
	private String username = "";
	private String password = "";

	/**
	 * 用户名清空
	 */
	@OnClick(R.id.login_username_clear)
	public void clearInput(View v) {
		login_username_edit.setText("");
	}

	/**
	 * 忘记密码点击事件
	 */
	@OnClick(R.id.login_forget_pwd)
	public void forgetPwd(View v) {
		Intent forgetPwd = new Intent(activity, ForgetPwdActivity.class);
		startActivity(forgetPwd);
	}

	@OnClick(R.id.user_login_layout)
	public void hideInput(View v) {
		// The tapped view's window token identifies the window whose keyboard is hidden; flag 0
		// asks for no special hide conditions.
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from toRegister; RegisterActivity returns RESULT_OK only after it
		// has logged the new user in and opened MainActivity, so this screen closes as well.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			finish();
		}
	}

	/**
	 * 创建时调用的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login_layout);
		activity = this;
		ButterKnife.bind(activity);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		String phone = MyApplication.getPhone();
		// Pre-fills the account field with the last saved phone; nothing happens when none is
		// stored or it is empty.
		if (phone != null && !"".equals(phone)) {
			login_username_edit.setText(phone + "");
		}
	}

	/**
	 * 密码是否明文显示 0:隐藏 1:显示
	 */
	private int passwordVisibility = 0;

	/**
	 * 显示/隐藏密码框明文性
	 */
	@OnClick(R.id.login_password_show)
	public void iconChange(View view) {
		// Example: the first tap sees 0, shows the password as plain text and stores 1; the next
		// tap sees 1 and masks it again.
		if (passwordVisibility == 0) {
			login_password_show.setBackgroundResource(R.drawable.login_password_show);
			login_password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			passwordVisibility = 1;
		} else {
			login_password_show.setBackgroundResource(R.drawable.login_password_hide);
			login_password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			passwordVisibility = 0;
		}
	}

	/**
	 * 登录事件触发
	 */
	@OnClick(R.id.user_login_btn)
	public void loginOnClick(Button view) {
		username = login_username_edit.getText().toString().trim();
		password = login_password_edit.getText().toString().trim();
		// Checks run in order and stop at the first failure: empty account, then phone format,
		// then empty password; only after all three pass is the request sent. Both values are
		// trimmed first, so a password of only spaces counts as empty.
		if (username == null || "".equals(username)) {
			ToastUtil.show("账号不能为空");
			return;
		} else {
			// 开始常规的校验
			if (!ValidateUtil.isPhoneNumber(username)) {
				ToastUtil.show("请输入正确的手机号");
				return;
			} else if (password == null || "".equals(password)) {
				ToastUtil.show("密码不能为空");
				return;
			}

			requestLogin();
		}

	}

	/**
	 * 提交登录,在服务端校验
	 */
	private void requestLogin() {
		SessionState.currentPage = "LoginActivity";
		// LinkedHashMap keeps the four parameters in insertion order. "appLogin" is the name
		// handleResponse matches in the reply.
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("TRANCODE", "199002");
		data.put("PHONENUMBER", username);
		data.put("PASSWORD", password);
		data.put("PCSIM", "获取不到");
		new VolleyRequestTask(data, "appLogin", "ams", 3, 1, this).execute();
	}

	@Override
	public void handleResponse(TransResponse event) {
		String transCode = event.getTransCode();

		if ("appLogin".equals(transCode)
				&& "LoginActivity".equals(SessionState.currentPage)) {
			String message = event.getMessage();
			// A null or empty message is treated as success; any other message shows the
			// unsupported-device toast instead of entering the app.
			if (message == null || "".equals(message)) {
				enterMainScreen();
			} else {
				ToastUtil.show("抱歉,"+SessionState.appName+"不支持此账户所绑定的设备");
			}
		}
	}

	/**
	 * 登录成功后跳转到主界面
	 */
	private void enterMainScreen() {
		MyApplication.setPhone(username);
		MyApplication.setPassWord(password);
		Intent it = new Intent(activity, MainActivity.class);
		startActivity(it);
		finish();
	}

	/**
	 * 创建一个用户
	 */
	@OnClick(R.id.login_toregister)
	public void toRegister(View v) {
		Intent it = new Intent(activity, RegisterActivity.class);
		startActivityForResult(it, 1);
	}

	@OnClick(R.id.login_callService)
	public void login_callService(View v) {
		// The service number is read from the string resource phone and handed to the call dialog.
		String phone_number = getResources().getString(R.string.phone);
		CallUtil.showCallDialog(activity,phone_number);
	}

}
