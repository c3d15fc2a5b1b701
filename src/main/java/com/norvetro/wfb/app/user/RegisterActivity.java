/*
 * Runs sign-up as a chain of server requests whose replies all come back through
 * onEventMainThread(TransResponse), which picks the next step by the returned transaction code.
 * Asking for a code first checks the phone (checkPhone), then requests an SMS code; submitting
 * posts the form (appUserRegister), then opens gesture setup, whose OK result triggers an appLogin
 * that saves the credentials, opens MainActivity and returns RESULT_OK to the caller. A countdown
 * timer guards the get-code button and is reset when the check or code request fails. An SMS
 * receiver is registered in onCreate and unregistered in finish or onDestroy.
 */
package com.norvetro.wfb.app.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.MainActivity;
import com.norvetro.wfb.app.settings.GestureEditActivity;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
	/**
	 * Matches a run of 4 to 10 digits with no digit directly before or after it; for example it
	 * finds 123456 in "code 123456." but nothing inside an 11-digit number.
	 */
	static String phoneNumberPattern = "(?<!\\d)\\d{4,10}(?!\\d)";

	private static String registerTypeCode = "100001";
	// 手机号
	private String phoneNumber;
	// 验证码
	private String verifyCode;
	// 密码
	private String password;
	// 确认密码
	private String confirmPassword;
	// 获取验证码的交易码
	private static String getCodeTranCode = HttpUrls.buildTranmUrl("199018");

	@Bind(R.id.register)
	Button register_btn;
	@Bind(R.id.register_username)
	EditText register_username_edit;
	@Bind(R.id.register_user_protocol)
	Button register_user_protocol_btn;
	@Bind(R.id.register_help)
	ImageView register_help_img;
	@Bind(R.id.register_confirm_password)
	EditText register_confirm_password_edit;
	@Bind(R.id.register_password)
	EditText register_password_edit;
	@Bind(R.id.cb_checkProtocol)
	CheckBox protocol_checkbox;
	@Bind(R.id.indentify_code)
	EditText indentify_code_edit;
	@Bind(R.id.register_get_code)
	Button get_code_btn;

	private RegisterActivity activity = null;
	/**
	 * Package-visible so code outside this class can fill it; onEventMainThread(ResultCode) copies
	 * it into the code field.
	 */
	String smsContent = "";
	private BroadcastReceiver smsReceiver;
	private IntentFilter smsFilter;

	/**
	 * 提交检查手机号码是否存在
	 */
	private void requestCheckPhone(String phone_number) {
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("TRANCODE", "199016");
		data.put("PHONENUMBER", phone_number);
		new VolleyRequestTask(data, "checkPhone", "",
				1, this).execute();
	}

	/**
	 * 提交登录,在服务端校验
	 */
	private void requestLoginAfterRegister(String phone, String password) {
		// Sets the shared page marker so only this screen acts on the appLogin reply, since
		// LoginActivity sends the same transaction.
		SessionState.currentPage = "RegisterActivity";
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("TRANCODE", "199002");
		data.put("PHONENUMBER", phone);
		data.put("PASSWORD", password);
		data.put("PCSIM", "获取不到");
		new VolleyRequestTask(data, "appLogin", "ams", 3,
				1, this).execute();
	}

	/**
	 * 请求短信验证码
	 */
	private void requestVerifyCode() {
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("TRANCODE", "199018");
		data.put("PHONENUMBER", phoneNumber);
		data.put("TOPHONENUMBER", phoneNumber);
		data.put("TYPE", registerTypeCode);
		// getCodeTranCode is also what onEventMainThread compares against to detect a failed code
		// request, so both uses depend on the same value.
		new VolleyRequestTask(data, getCodeTranCode, 1,
				this).execute();
	}

	/**
	 * 提交注册
	 */
	private void submitRegistration() {
		Map<String, String> data = new LinkedHashMap<String, String>();
		data.put("PHONENUMBER", phoneNumber);
		data.put("MSGCODE", verifyCode);
		data.put("PASSWORD", password);
		data.put("CPASSWORD", confirmPassword);
		data.put("EMAIL", "");
		new VolleyRequestTask(data, "appUserRegister", "",
				1, this).execute();
	}

	/**
	 * 手势密码
	 */
	private void openGestureEdit() {
		Intent intent = new Intent(this, GestureEditActivity.class);
		intent.putExtra("from", "setting");
		startActivityForResult(intent, 1);
	}

	/**
	 * 注册完成 ,触发登录
	 */
	private void finishRegistration() {
		MyApplication.setPhone(phoneNumber);
		MyApplication.setPassWord(password);
		SessionState.phoneNumber= phoneNumber;
		MyApplication.setGestureLockOn(true);
		Intent it = new Intent(activity, MainActivity.class);
		startActivity(it);
		// RESULT_OK is set before finishing so LoginActivity, which opened this screen with
		// request code 1, closes itself too.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 重新设置验证码按钮
	 */
	public void resetGetCodeButton() {
		// Does nothing when no timer exists. Otherwise the running timer is cancelled and replaced
		// by one built with the same arguments as in onCreate, so the next getCodeOnClick starts
		// it afresh, and the button becomes clickable again.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
			countDownTimer = new RegisterCountDownTimer(this, 60000L, 1000L);
			get_code_btn.setText("获取验证码");
			get_code_btn.setClickable(true);
		}
	}

	/**
	 * 结束时注销短信广播接收器
	 */
	@Override
	public void finish() {
		// The receiver is unregistered here and the field nulled so onDestroy skips a second
		// unregister, which Android rejects with an IllegalArgumentException.
		super.finish();
		unregisterReceiver(smsReceiver);
		smsReceiver = null;
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * 获取验证码按钮
	 */
	@OnClick(R.id.register_get_code)
	public void getCodeOnClick() {
		phoneNumber = register_username_edit.getText().toString().trim();
		if (phoneNumber.equals("")) {
			ToastUtil.show("请输入手机号");
		} else if (!ValidateUtil.isPhoneNumber(phoneNumber)) {
			ToastUtil.show("请输入正确的手机号");
		} else {
			// The timer starts before the check is sent; if checkPhone or the code request then
			// fails, resetGetCodeButton restores the button.
			countDownTimer.start();
			requestCheckPhone(phoneNumber);
		}
	}

	private RegisterCountDownTimer countDownTimer = null;

	/**
	 * 该处实现提供帮助
	 */
	@OnClick(R.id.register_help)
	public void help(View view) {
		ToastUtil.show("帮助");
	}

	/**
	 * 从手势密码设置界面返回后,开始触发登陆
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the gesture setup from openGestureEdit: OK continues with a login
		// using the phone and password kept from registerOnClick, while cancel passes
		// RESULT_CANCELED back and closes. Request code 100 ends the whole process.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			requestLoginAfterRegister(phoneNumber, password);
		} else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (requestCode == 100) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_layout);
		activity = this;
		ButterKnife.bind(activity);
		countDownTimer = new RegisterCountDownTimer(this, 60000L, 1000L);
		// 动态注册广播接收器
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Maximum priority asks Android to deliver the SMS broadcast here before lower-priority
		// receivers.
		smsFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new RegisterSmsReceiver(this);
		registerReceiver(smsReceiver, smsFilter);
	}

	/**
	 * 网络请求结果回调
	 */
	@Override
	public void onEventMainThread(TransResponse event) {
		String tranCode = event.getTransCode();
		// Failures are acted on only for checkPhone and the code request; a failed registration or
		// login is just logged below.
		if (event.isSuccess()) {
			// 校验手机号正确,请求验证码
			if (tranCode.equals("checkPhone")) {
				requestVerifyCode();
				// 注册完成
			} else if (tranCode.equals("appUserRegister")) {
				ToastUtil.show("恭喜您，注册成功!");
				// 开启手势密码设置
				openGestureEdit();
				// 登录成功
			} else if (tranCode.equals("appLogin")
					&& "RegisterActivity".equals(SessionState.currentPage)) {
				finishRegistration();
			}
		} else {
			if (tranCode.equals("checkPhone")) {
				resetGetCodeButton();
			} else if (tranCode.equals(getCodeTranCode)) {
				ToastUtil.show("获取验证码失败");
				resetGetCodeButton();
			}
		}
		Logger2.log("RegisterActivity", event.getMessage());
	}

	/**
	 * 短信验证码解析结果
	 */
	public void onEventMainThread(ResultCode resultCode) {
		// Only code 1 fills the code field; any other code is only logged.
		if (resultCode.getCode() == 1) {// 短信内容解析成功
			indentify_code_edit.setText(smsContent + "");
		}
		Logger2.log("RegisterActivity", "ProcessEvent = "
				+ resultCode.getDescription());
	}

	/**
	 * 注册界面确定按钮
	 */
	@OnClick(R.id.register)
	public void registerOnClick(View v) {
		// Checks stop at the first failure: protocol unchecked, any empty field, a length outside
		// 6 to 10, a failed isValidPassword, then mismatch. Example: "abc12" (5 characters) fails
		// the length check, while "abc123" with confirmation "abc124" passes length and reaches
		// the mismatch toast.
		if (protocol_checkbox.isChecked() != true) {
			ToastUtil.show("请阅读并接受相关用户协议");
			return;
		} else {
			phoneNumber = register_username_edit.getText().toString().trim();
			verifyCode = indentify_code_edit.getText().toString().trim();
			password = register_password_edit.getText().toString().trim();
			confirmPassword = register_confirm_password_edit.getText()
					.toString().trim();
			if (verifyCode.equals("") || password.equals("")
					|| confirmPassword.equals("") || phoneNumber.equals("")) {
				ToastUtil.show("请将信息填写完整");
				return;
			} else {
				if (password.length() < 6 || password.length() > 10
						|| confirmPassword.length() < 6
						|| confirmPassword.length() > 10) {
					ToastUtil.show("密码长度只能为6~10位");
					return;
				} else if (!ValidateUtil.isValidPassword(password)) {
					ToastUtil.show("密码不能含有特殊字符");
					return;
				} else if (!password.equals(confirmPassword)) {
					ToastUtil.show("两次密码输入不相同"); // 判断密码输入前后是否相等
					return;
				}
				submitRegistration();
			}
		}
	}

	/**
	 * 打开用户协议界面
	 */
	@OnClick(R.id.register_user_protocol)
	public void userProtocol(View view) {
		Intent intent = new Intent(activity, UserProtocolActivity.class);
		startActivity(intent);
	}
}
