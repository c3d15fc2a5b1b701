package com.norvetro.wfb.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The web pages: FAQ (settings tab) and the notices (home's message button) for the merchant's phone. */
@RunWith(AppHost.Runner.class)
public class FaqActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void pagesOpenTheirAddresses() throws Exception {
        host = AppHost.start();
        host.register("13900139801", "pass88", "12369");
        host.tap("settings");
        host.tap("setting_help_layout");
        assertTrue(host.current() instanceof FaqActivity);
        assertEquals("http://company.example/ams/about/helpCenter", shadowOf((WebView) host.view("setting_faq_webview")).getLastLoadedUrl());

        host.back();
        host.tap("home");
        host.tap("home_msg");
        assertTrue(host.current() instanceof NotificationActivity);
        assertEquals("https://wallet.example/ams/about/inform?registerPhone=13900139801",
                shadowOf((WebView) host.view("setting_notification_webview")).getLastLoadedUrl());
    }
}
