package com.norvetro.wfb.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Gesture unlock: with the lock on, the app opens on the pattern pad; only the stored pattern logs in. */
@RunWith(AppHost.Runner.class)
public class GestureVerifyActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void onlyTheStoredPatternLogsIn() throws Exception {
        host = AppHost.start();
        host.register("13900139201", "pass88", "12369");
        host.close();
        host.launch();

        assertTrue(host.current() instanceof GestureVerifyActivity);
        assertEquals("13900139201", text("gesture_verify_phone_txt"));
        host.type("gesture_container", "14789");
        assertEquals("手势密码输入错误", text("gesture_verify_tip_txt"));
        assertTrue(host.current() instanceof GestureVerifyActivity);
        // the pad takes the next pattern once the wrong one has been shown
        host.waitFor(() -> false, 2);
        host.type("gesture_container", "12369");
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("139****9201", text("user_num"));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
