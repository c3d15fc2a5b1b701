package com.norvetro.wfb.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The hotline and the web site (About, and Login's service button): a confirm dialog, then the dialer or the browser. */
@RunWith(AppHost.Runner.class)
public class AboutActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void hotlineAndWebSiteAreOpenedOnConfirm() throws Exception {
        host = AppHost.start();
        host.register("13900139701", "pass88", "12369");
        host.tap("settings");
        host.tap("setting_callus_layout");
        assertTrue(host.current() instanceof AboutActivity);
        host.tap("about_hot_line");
        assertTrue(host.screen().contains("dialog:  客服热线 拨打 4000000000"));
        host.tap("android:button2");
        assertNull(shadowOf(host.app).getNextStartedActivity());
        host.tap("about_hot_line");
        Intent call = confirm();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        host.tap("about_our_web");
        Intent web = confirm();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://company.example", web.getDataString());

        host.close();
        host.launch();
        host.tap("text_other_account");
        host.tap("login_callService");
        assertEquals("tel:4000000000", confirm().getDataString());
    }

    /** Confirms the dialog shown; the intent it starts leads out of the app, so AppHost leaves it. */
    private Intent confirm() {
        host.view("android:button1").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.app).getNextStartedActivity();
    }
}
