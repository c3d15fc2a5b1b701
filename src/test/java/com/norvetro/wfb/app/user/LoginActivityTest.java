package com.norvetro.wfb.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;
import com.norvetro.wfb.app.settings.GestureVerifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Login: a registered merchant opens the app again and logs in with phone and password. */
@RunWith(AppHost.Runner.class)
public class LoginActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void merchantLogsInWithPhoneAndPassword() throws Exception {
        host = AppHost.start();
        host.register("13900139000", "pass88", "14789");
        host.close();

        host.launch();
        assertTrue(host.current() instanceof GestureVerifyActivity);
        host.tap("text_other_account");
        assertTrue(host.current() instanceof LoginActivity);
        host.type("login_username_edit", "13900139000");
        host.type("login_password_edit", "pass88");
        host.tap("user_login_btn");

        assertTrue(host.current() instanceof MainActivity);
        assertEquals("139****9000", ((TextView) host.view("user_num")).getText().toString());
    }
}
