package com.norvetro.wfb.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.financing.CouFenZiWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The financing tab: its two rows open the partner's pages, the user row is not offered yet. */
@RunWith(AppHost.Runner.class)
public class MainFinancingFragmentTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void rowsOpenThePartnersPages() throws Exception {
        host = AppHost.start();
        host.register("13700137041", "pass88", "14789");
        host.tap("financing");
        host.tap("financing_user_info");
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        host.tap("financing_coufenzi_jiekuan");
        assertTrue(host.current() instanceof CouFenZiWebActivity);
        assertEquals("http://coufenzi.com/app/download.html", page());
        host.back();
        host.tap("financing_coufenzi_licai");
        assertEquals("http://www.coufenzi.com", page());
    }

    private String page() {
        return shadowOf((WebView) host.view("financing_coufenzi_webview")).getLastLoadedUrl();
    }
}
