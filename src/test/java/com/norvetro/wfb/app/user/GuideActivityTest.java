package com.norvetro.wfb.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** First-run guide: three pages turned by swipes, then login; the guide is not shown again. */
@RunWith(AppHost.Runner.class)
public class GuideActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void swipesThroughThePagesToLogin() throws Exception {
        host = AppHost.start();
        assertTrue(host.current() instanceof GuideActivity);
        ViewFlipper flipper = (ViewFlipper) host.view("flipper");
        swipe(flipper, -200);
        swipe(flipper, -200);
        swipe(flipper, -200);
        assertEquals(2, flipper.getDisplayedChild());
        swipe(flipper, 200);
        swipe(flipper, 50);
        assertEquals(1, flipper.getDisplayedChild());

        host.tap("guide_enter");
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(MyApplication.isWelcomeFirst());
        host.close();
        host.launch();
        assertTrue(host.current() instanceof LoginActivity);
    }

    /** A finger moved across the pages by dx pixels. */
    private void swipe(ViewFlipper flipper, float dx) {
        long time = SystemClock.uptimeMillis();
        flipper.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 200, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 300 + dx, 200, 0));
        host.settle();
    }
}
