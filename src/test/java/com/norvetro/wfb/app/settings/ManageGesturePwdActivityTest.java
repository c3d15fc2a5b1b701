package com.norvetro.wfb.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Gesture settings (settings tab, security, gesture): the two switches, and setting a new pattern. */
@RunWith(AppHost.Runner.class)
public class ManageGesturePwdActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    private void openGestureSettings(String phone) throws Exception {
        host = AppHost.start();
        host.register(phone, "pass88", "12369");
        host.tap("settings");
        host.tap("setting_security_layout");
        host.tap("setting_setgestrue_password");
        assertTrue(host.current() instanceof ManageGesturePwdActivity);
    }

    @Test
    public void switchesAreStoredAndTheLockAsksForAPattern() throws Exception {
        openGestureSettings("13900139301");
        host.tapItem("gesture_show_layoutTrail", 0);
        assertFalse(MyApplication.isGestureTrailOn());
        host.tapItem("gesture_layoutLock", 0);
        assertFalse(MyApplication.isGestureLockOn());
        assertEquals(View.GONE, host.view("edit_gesture_layout").getVisibility());

        // lock on: a pattern is asked for; giving up leaves the lock off
        host.tapItem("gesture_layoutLock", 0);
        assertTrue(host.current() instanceof GestureEditActivity);
        assertEquals("设置手势密码", text("gesture_edit_title_txt"));
        host.tap("gesture_edit_exit");
        assertFalse(MyApplication.isGestureLockOn());

        host.tapItem("gesture_layoutLock", 0);
        host.type("gesture_container", "14789");
        host.type("gesture_container", "14789");
        assertTrue(host.current() instanceof ManageGesturePwdActivity);
        assertTrue(MyApplication.isGestureLockOn());
        assertEquals("14789", MyApplication.getLockPwd());
        assertTrue(((ViewGroup) host.view("gesture_show_layoutTrail")).getChildAt(0).isShown());
        host.close();
        host.launch();
        assertTrue(host.current() instanceof GestureVerifyActivity);
    }

    @Test
    public void backKeyLeavesThePatternScreen() throws Exception {
        openGestureSettings("13900139303");
        host.tapItem("gesture_layoutLock", 0);
        host.tapItem("gesture_layoutLock", 0);
        assertTrue(host.current() instanceof GestureEditActivity);
        host.back();
        assertTrue(host.current() instanceof ManageGesturePwdActivity);
        assertFalse(MyApplication.isGestureLockOn());
    }

    @Test
    public void newPatternAfterTheOldOne() throws Exception {
        openGestureSettings("13900139302");
        host.tap("edit_gesture_layout");
        assertTrue(host.current() instanceof GestureVerifyActivity);
        assertEquals(View.GONE, host.view("text_other_account").getVisibility());
        host.type("gesture_container", "12369");

        assertTrue(host.current() instanceof GestureEditActivity);
        host.type("gesture_container", "123");
        assertEquals("最少连接4个点，请重新绘制", text("lock_indicator_tip_txt"));
        host.waitFor(() -> false, 2);
        host.type("gesture_container", "14789");
        host.type("gesture_container", "1478");
        assertEquals("与上一次绘制不一致，请重新绘制", text("lock_indicator_tip_txt"));
        host.waitFor(() -> false, 2);
        host.type("gesture_container", "14789");
        assertTrue(host.current() instanceof ManageGesturePwdActivity);
        assertEquals("14789", MyApplication.getLockPwd());
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
