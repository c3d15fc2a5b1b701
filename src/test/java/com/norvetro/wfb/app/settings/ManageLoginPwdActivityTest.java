package com.norvetro.wfb.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.app.MainActivity;
import com.norvetro.wfb.app.user.LoginActivity;
import com.norvetro.wfb.globals.SessionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Change login password (settings tab, security), log out, and log in with the new one. */
@RunWith(AppHost.Runner.class)
public class ManageLoginPwdActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void newPasswordLogsInAfterLogout() throws Exception {
        host = AppHost.start();
        host.register("13900139401", "oldpw1", "12369");
        host.tap("settings");
        host.tap("setting_security_layout");
        host.tap("setting_setlogin_password");
        host.type("manageloginpwd_oldpwd", "wrong1");
        host.type("manageloginpwd_newpwd", "newpw2");
        host.type("manageloginpwd_newpwd_confirm", "newpw3");
        host.tap("tomanageloginpwd");
        assertEquals("两次密码输入不同", ShadowToast.getTextOfLatestToast());
        host.type("manageloginpwd_newpwd_confirm", "newpw2");
        host.tap("tomanageloginpwd");
        assertEquals("用户密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof ManageLoginPwdActivity);

        host.type("manageloginpwd_oldpwd", "oldpw1");
        host.tap("tomanageloginpwd");
        assertTrue(host.current() instanceof ManagePwdActivity);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw2", MyApplication.getPassWord());

        host.back();
        host.tap("setting_exit");
        host.tap("android:button1");
        assertNull(host.current());
        assertEquals("", SessionState.posType);
        host.launch();
        host.tap("text_other_account");
        host.type("login_password_edit", "oldpw1");
        host.tap("user_login_btn");
        assertTrue(host.current() instanceof LoginActivity);
        host.type("login_password_edit", "newpw2");
        host.tap("user_login_btn");
        assertTrue(host.current() instanceof MainActivity);
    }
}
