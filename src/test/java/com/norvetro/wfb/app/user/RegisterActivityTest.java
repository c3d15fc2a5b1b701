package com.norvetro.wfb.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Register: from the first run's guide, the new merchant gets an account, a gesture lock and the main screen. */
@RunWith(AppHost.Runner.class)
public class RegisterActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void newMerchantRegistersAndIsLoggedIn() throws Exception {
        host = AppHost.start();
        host.register("13800138000", "abc123", "12369");

        assertTrue(host.current() instanceof MainActivity);
        assertEquals("138****8000", ((TextView) host.view("user_num")).getText().toString());
        assertEquals("13800138000", MyApplication.getPhone());
        assertTrue(MyApplication.isGestureLockOn());
    }

    /** A register screen left with Back answers no more replies: the next screen's check sends no code to the first phone. */
    @Test
    public void aScreenLeftWithBackSendsNoMoreCodes() throws Exception {
        host = AppHost.start();
        host.tap("guide_enter");
        host.tap("login_toregister");
        host.type("register_username", "13800138001");
        host.tap("register_get_code");
        String first = host.backend.office().smsCode("13800138001");
        host.back();
        host.tap("login_toregister");
        host.type("register_username", "13800138002");
        host.tap("register_get_code");
        assertEquals(first, host.backend.office().smsCode("13800138001"));
    }
}
