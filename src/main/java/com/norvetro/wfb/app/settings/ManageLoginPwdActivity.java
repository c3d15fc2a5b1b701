/*
 * Screen for changing the login password. A tap on submit runs validateInput, which trims the
 * three fields into oldPwd, newPwd and confirmPwd and rejects bad input with a toast; only when it
 * passes does submitModify send the modfiyPassword request. handleResponse then saves the new
 * password in MyApplication, returns RESULT_OK and closes. validateInput must run before
 * submitModify, because the request reads the fields it fills.
 */
package com.norvetro.wfb.app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 修改登录密码
 */
public class ManageLoginPwdActivity extends BaseActivity {

    private ManageLoginPwdActivity activity = null;

    /**
     * Only confirmPwd starts as empty; oldPwd and newPwd stay null until validateInput runs.
     */
    private String oldPwd, newPwd, confirmPwd = "";

    @Bind(R.id.manageloginpwd_oldpwd)
    EditText manageloginpwd_oldpwd;

    @Bind(R.id.manageloginpwd_newpwd_confirm)
    EditText manageloginpwd_newpwd_confirm;

    @Bind(R.id.tomanageloginpwd)
    Button tomanageloginpwd;

    @Bind(R.id.manageloginpwd_newpwd)
    EditText manageloginpwd_newpwd;

    @OnClick(R.id.tomanageloginpwd)
    public void manageLoginPwd(View v) {
        boolean isAllRight = validateInput();
        if (isAllRight) {
            submitModify();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_manageloginpwd_layout);
        activity = this;
        ButterKnife.bind(activity);
    }

    /**
     * 发送修改登录密码请求给服务器
     */
    private void submitModify() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199003");
        // The account phone comes from MyApplication, not from any field on this screen.
        params.put("PHONENUMBER", MyApplication.getPhone());
        params.put("PASSWORD", oldPwd);
        params.put("NEWPASSWORD", newPwd);

        VolleyRequestTask request = new VolleyRequestTask(params, "modfiyPassword", "ams", 1, activity);
        request.execute();
    }

    /**
     * 校验页面输入
     *
     * @return boolean
     */
    private boolean validateInput() {
        oldPwd = manageloginpwd_oldpwd.getText().toString().trim();
        newPwd = manageloginpwd_newpwd.getText().toString().trim();
        confirmPwd = manageloginpwd_newpwd_confirm.getText().toString().trim();
        // Checked first, so the length rule below never sees an empty field; all three must be
        // non-empty after trimming.
        if (!ValidateUtil.isAllNotEmpty(new String[]{oldPwd, newPwd, confirmPwd})) {
            ToastUtil.show("请将信息填写完整");
            return false;
        }
        // Both new entries must be 6 to 10 characters inclusive: 5 or 11 fails, 6 and 10 pass; the
        // old password has no length rule.
        if (newPwd.length() < 6 || newPwd.length() > 10 || confirmPwd.length() < 6 || confirmPwd.length() > 10) {
            ToastUtil.show("密码长度只能为6~10位");
            return false;
        }

        // Only newPwd is checked for characters; confirmPwd must equal it in the next step, so it
        // is covered too.
        if (!ValidateUtil.isValidPassword(newPwd)) {
            ToastUtil.show("密码不能含有特殊字符");
            return false;
        }
        // Compared last, so a mismatch is reported only after the new password has passed the
        // length and character checks.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.show("两次密码输入不同");
            return false;

        }
        return true;

    }

    @Override
    public void handleResponse(TransResponse event) {
        // Acts on every reply with this trans code without reading its message, saving the newPwd
        // captured during validation.
        if ("modfiyPassword".equals(event.getTransCode())) { // 修改登录密码
            MyApplication.setPassWord(newPwd);
            this.setResult(RESULT_OK);
            activity.finish();
        }
    }
}
