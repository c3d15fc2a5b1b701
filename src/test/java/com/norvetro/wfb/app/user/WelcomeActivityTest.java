package com.norvetro.wfb.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Splash: the version check (199015) and where the app goes next. */
@RunWith(AppHost.Runner.class)
public class WelcomeActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void optionalUpdateCanBeDeclined() throws Exception {
        host = AppHost.start();
        host.close();
        host.backend.office().release("1.1", "1.0", "新增夜间模式");
        host.launch();

        assertTrue(host.current() instanceof WelcomeActivity);
        assertEquals("版本更新", text("android:alertTitle"));
        assertEquals("新增夜间模式", text("android:message"));
        host.tap("android:button2");
        assertTrue(host.current() instanceof GuideActivity);
    }

    @Test
    public void forcedUpdateDownloadsAndChecks() throws Exception {
        host = AppHost.start();
        host.close();
        host.backend.office().release("2.0", "2.0", "安全更新");
        host.launch();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        host.tap("android:button1");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(host.waitFor(() -> !progress.isShowing(), 20));
        assertTrue(progress.getMax() > 0 && progress.getProgress() == progress.getMax());
        // Robolectric reads no signatures from an archive: the check refuses it and deletes it, the splash stays
        assertFalse(new File(Environment.getExternalStorageDirectory(), "wfb.apk").exists());
        assertTrue(host.current() instanceof WelcomeActivity);
    }

    @Test
    public void aFailedDownloadSaysSoAndOffersTheUpdateAgain() throws Exception {
        host = AppHost.start();
        host.close();
        host.backend.office().release("2.0", "2.0", "安全更新");
        host.launch();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

        host.tap("android:button1");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(host.waitFor(() -> !progress.isShowing() && ShadowToast.getTextOfLatestToast() != null, 20));
        assertEquals("更新下载失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("安全更新", text("android:message"));
        assertTrue(host.current() instanceof WelcomeActivity);
    }

    @Test
    public void offlineSkipsTheCheck() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        host = AppHost.start();
        assertTrue(host.current() instanceof WelcomeActivity);
        // without the check, the splash goes on after a second
        assertTrue(host.waitFor(() -> host.current() instanceof GuideActivity, 5));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
