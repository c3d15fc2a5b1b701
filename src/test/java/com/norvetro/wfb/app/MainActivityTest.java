package com.norvetro.wfb.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.globals.SessionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The main screen: four tabs with their pages; two Backs, or the exit button, end the app. */
@RunWith(AppHost.Runner.class)
public class MainActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void tabsShowTheirPagesAndTwoBacksEndTheApp() throws Exception {
        host = AppHost.start();
        host.register("13700137001", "pass88", "14789");
        ViewPager pager = (ViewPager) host.view("tab_content");
        String[] tabs = {"financing", "user_center", "settings", "home"};
        for (int i = 0; i < tabs.length; i++) {
            host.tap(tabs[i]);
            assertEquals(tabs[i], (i + 1) % 4, pager.getCurrentItem());
        }

        host.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertSame(MainActivity.instance, host.current());
        host.back();
        assertNull(host.current());
        assertEquals("", SessionState.posType);
    }

    @Test
    public void exitButtonAsksFirst() throws Exception {
        host = AppHost.start();
        host.register("13700137002", "pass88", "14789");
        host.tap("settings");
        host.tap("setting_exit");
        assertTrue(host.screen().contains("确认退出程序？"));
        host.tap("android:button2");
        assertSame(MainActivity.instance, host.current());

        host.tap("setting_exit");
        host.tap("android:button1");
        assertNull(host.current());
    }
}
