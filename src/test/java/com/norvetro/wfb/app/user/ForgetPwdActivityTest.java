package com.norvetro.wfb.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: the phone is checked, the SMS code comes in and is filled, the new password is set. */
@RunWith(AppHost.Runner.class)
public class ForgetPwdActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void smsCodeResetsThePassword() throws Exception {
        host = AppHost.start();
        host.register("13900139101", "oldpw1", "12369");
        host.close();
        host.launch();
        host.tap("text_other_account");
        host.tap("login_forget_pwd");
        host.type("forgetpwd_username", "13900139101");
        host.tap("forgetpwd_get_code");
        assertEquals(host.backend.office().smsCode("13900139101"), text("forgetpwd_indentify_code"));
        host.type("forgetpwd_password", "newpw2");
        host.type("forgetpwd_confirm_password", "newpw2");
        host.tap("forgetpwd");

        assertTrue(host.current() instanceof ShowForgetResultActivity);
        host.tap("forget_success");
        host.type("login_username_edit", "13900139101");
        host.type("login_password_edit", "newpw2");
        host.tap("user_login_btn");
        assertTrue(host.current() instanceof MainActivity);
        // one home screen: the login that opened the reset is gone, and Back twice leaves the app
        host.back();
        host.back();
        assertNull(host.current());
    }

    @Test
    public void unknownPhoneWrongCodeAndMismatchAreRefused() throws Exception {
        host = AppHost.start();
        host.register("13900139102", "oldpw1", "12369");
        host.close();
        host.launch();
        host.tap("text_other_account");
        host.tap("login_forget_pwd");
        host.type("forgetpwd_username", "13900139103");
        host.tap("forgetpwd_get_code");
        assertEquals("用户不存在！", ShadowToast.getTextOfLatestToast());
        assertNull(host.backend.office().smsCode("13900139103"));

        host.type("forgetpwd_username", "13900139102");
        host.tap("forgetpwd_get_code");
        host.type("forgetpwd_indentify_code", "000000".equals(host.backend.office().smsCode("13900139102")) ? "111111" : "000000");
        host.type("forgetpwd_password", "newpw2");
        host.type("forgetpwd_confirm_password", "newpw3");
        host.tap("forgetpwd");
        assertEquals("两次密码输入不相同", ShadowToast.getTextOfLatestToast());
        host.type("forgetpwd_confirm_password", "newpw2");
        host.tap("forgetpwd");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ForgetPwdActivity);
    }

    @Test
    public void aPasswordChangedWhileTheCodeIsCheckedIsCheckedAgain() throws Exception {
        host = AppHost.start();
        host.register("13900139104", "oldpw1", "12369");
        host.close();
        host.launch();
        host.tap("text_other_account");
        host.tap("login_forget_pwd");
        host.type("forgetpwd_username", "13900139104");
        host.tap("forgetpwd_get_code");
        host.type("forgetpwd_password", "newpw2");
        host.type("forgetpwd_confirm_password", "newpw2");
        host.view("forgetpwd").performClick();
        // edited while the code is being checked
        ((TextView) host.view("forgetpwd_confirm_password")).setText("newpw3");
        host.settle();
        assertEquals("两次密码输入不相同", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ForgetPwdActivity);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
