package com.norvetro.wfb.app.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity {
    @Bind(R.id.forgetpwd_password) EditText forgetpwd_password;
    @Bind(R.id.forgetpwd_confirm_password) EditText forgetpwd_confirm_password;
    @Bind(R.id.forgetpwd_get_code) Button forgetpwd_get_code;
    @Bind(R.id.forgetpwd_username) EditText forgetpwd_username;
    @Bind(R.id.forgetpwd_help) ImageView forgetpwd_help;
    @Bind(R.id.forgetpwd_indentify_code) EditText forgetpwd_indentify_code;
    @Bind(R.id.forgetpwd) Button forget_pwd_btn;

    private ForgetPwdActivity self = null;
    private ForgetPwdCountDownTimer countDownTimer = null;
    private String confirmPassword = "";
    private String type = "100002";
    private String phone;

    private String code;
    private String newPassword;

    //短信验证码正则
    static String codePattern = "(?<!\\d)\\d{4,10}(?!\\d)";
    String pendingValue = "";
    private IntentFilter smsFilter;
    private BroadcastReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_forgetpwd_layout);
        self = this;
        ButterKnife.bind(self);

        countDownTimer = new ForgetPwdCountDownTimer(ForgetPwdActivity.this, 60000, 1000);
        // 注册短信读取广播，拦截短信验证码
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsFilter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new ForgetPwdSmsReceiver(this);
        registerReceiver(smsReceiver, smsFilter);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.forgetpwd_get_code) public void getCodeBtn() {
        phone = forgetpwd_username.getText().toString().trim();
        if (phone.equals("") || phone == null) {
            ToastUtil.show("请输入手机号");
        } else if (!ValidateUtil.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号");
        } else {
            countDownTimer.start();
            checkPhone(phone);
        }
    }

    private void verifyCode(String phone, String code) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199019");
        params.put("PHONENUMBER", phone);
        params.put("MSGCODE", code);
        VolleyRequestTask task = new VolleyRequestTask(params, "checkVerification", "", 1, this);
        task.execute();
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        if (!validateInput()) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199004");
        params.put("PHONENUMBER", phone);
        params.put("NEWPASSWORD", newPassword);
        VolleyRequestTask task = new VolleyRequestTask(params, "forgetPassword", "", 1, this);
        task.execute();
    }

    @OnClick(R.id.forgetpwd) public void changePwd() {
        if (validateInput()) {
            verifyCode(phone, code);
        }
    }

    public boolean validateInput() {
        phone = forgetpwd_username.getText().toString().trim();
        code = forgetpwd_indentify_code.getText().toString().trim();
        newPassword = forgetpwd_password.getText().toString().trim();
        confirmPassword = forgetpwd_confirm_password.getText().toString().trim();

        if (phone.equals("") || code.equals("") || newPassword.equals("") || confirmPassword.equals("")) {
            ToastUtil.show("请将信息填写完整");
            return false;
        }
        if (newPassword.length() < 6 || newPassword.length() > 10
                || confirmPassword.length() < 6 || confirmPassword.length() > 10) {
            ToastUtil.show("密码长度只能为6~10位");
            return false;
        } else if (!ValidateUtil.isValidPassword(newPassword)) {
            ToastUtil.show("密码不能含有特殊字符");
            return false;
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.show("两次密码输入不相同");
            return false;
        }
        return true;
    }

    private void sendVerificationCode() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199018");
        params.put("PHONENUMBER", phone);
        params.put("TOPHONENUMBER", phone);
        params.put("TYPE", type);
        String url = HttpUrls.buildTranmUrl("199018");
        VolleyRequestTask task = new VolleyRequestTask(params, url, 1, this);
        task.execute();
    }

    // 重置倒计时，恢复获取验证码按钮
    private void resetCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            countDownTimer = new ForgetPwdCountDownTimer(ForgetPwdActivity.this, 60000, 1000);
            forgetpwd_get_code.setText("获取验证码");
            forgetpwd_get_code.setClickable(true);
        }
    }

    /*
     * 检测手机号是否存在
     */
    public void checkPhone(String phone) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199016");
        params.put("PHONENUMBER", phone);
        VolleyRequestTask task = new VolleyRequestTask(params, "checkPhone", "", 1, this);
        task.execute();
    }

    /** 事件响应 */
    @Override
    public void onEventMainThread(TransResponse result) {
        String message = result.getMessage();
        String transCode = result.getTransCode();
        boolean success = result.isSuccess();
        Logger2.log("ForgetPwdActivity", "TAG ---  onEventMainThread" + message + transCode + success);
        if (success) {
            if (transCode.equals("checkPhone")) {
                ToastUtil.show("用户不存在！");
                resetCountDown();
            } else if (transCode.equals("forgetPassword")) {
                ToastUtil.show("恭喜您，修改密码成功!");
                openResultPage();
            } else if (transCode.equals("checkVerification")) {
                submitNewPassword();
            }
        } else {
            if (transCode.equals("checkPhone")) {
                ToastUtil.cancel();
                sendVerificationCode();
            } else if (transCode.equals("forgetPassword")) {
            } else if (transCode.equals("checkVerification")) {
            }
        }
    }

    /** 短信验证码解析结果 */
    public void onEventMainThread(ResultCode resultCode) {
        if (resultCode.getCode() == 1) {
            forgetpwd_indentify_code.setText(pendingValue);
        }
    }

    @Override
    public void back(View v) {
        finishAndUnregister();
    }


    public void finishAndUnregister() {
        finish();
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

    private void openResultPage() {
        Intent intent = new Intent(self, ShowForgetResultActivity.class);
        startActivity(intent);
        finishAndUnregister();
    }

    @OnClick(R.id.forgetpwd_help) public void help(View v) {
        ToastUtil.show("帮助");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键，销毁当前界面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAndUnregister();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
