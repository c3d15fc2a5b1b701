package com.norvetro.wfb.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.auth.NormalAuthActivity1;
import com.norvetro.wfb.app.bind.MyTerminalActivity;
import com.norvetro.wfb.app.history.DaybookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The account tab: balance and limits from the backend, the head picture it keeps, the medals and the rows behind their gates. */
@RunWith(AppHost.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainUserFragmentTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void accountShowsBalanceAndLimitsAndKeepsTheHeadPicture() throws Exception {
        host = AppHost.start();
        host.register("13700137051", "pass88", "14789");
        host.tap("user_center");
        assertEquals("¥ 0.00", text("user_balance_txt"));
        assertEquals("¥ 100000.00", text("user_receivables_limit"));
        assertEquals("¥ 50000.00", text("user_cash_limit"));
        for (String medal : new String[] {"user_medal1", "user_medal2", "user_medal3"}) { // SUPTERSTATUS 00: none yet
            assertEquals(R.drawable.user_medal_false, shadowOf(((ImageView) host.view(medal)).getDrawable()).getCreatedFromResId());
        }
        host.tap("main_user_pic");
        assertEquals("请先绑定终端", ShadowToast.getTextOfLatestToast());

        host.bindTerminal(7);
        host.back();

        host.tap("user_center");
        host.tap("main_user_pic");
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaScanner.class).create(media);
        host.view("android:button1").performClick(); // 拍照
        Intent camera = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(host.current()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = next();
        assertTrue(new File(crop.getData().getPath()).getParent().endsWith("/MyImage")); // the photo's file
        shadowOf(host.current()).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture(0xFF2040C0)));
        host.settle();
        assertTrue(((ImageView) host.view("main_user_pic")).getDrawable() instanceof BitmapDrawable);

        host.close();
        host.launch();
        host.type("gesture_container", "14789");
        host.tap("user_center");
        ImageView pic = (ImageView) host.view("main_user_pic");
        assertTrue(host.waitFor(() -> pic.getDrawable() instanceof BitmapDrawable, 10));
        Bitmap kept = ((BitmapDrawable) pic.getDrawable()).getBitmap();
        int color = kept.getPixel(kept.getWidth() / 2, kept.getHeight() / 2);
        assertEquals(0x20, (color >> 16) & 0xFF, 4); // the picture the backend kept, back through JPEG
        assertEquals(0x40, (color >> 8) & 0xFF, 4);
        assertEquals(0xC0, color & 0xFF, 4);
    }

    @Test
    public void rowsOpenBehindTheirGates() throws Exception {
        host = AppHost.start();
        host.register("13700137052", "pass88", "14789");
        host.tap("user_center");
        for (String row : new String[] {"user_balance_layout", "user_bill_layout", "user_mirco_shop_layout", "user_cardmanage_layout", "user_auth_layout"}) {
            host.tap(row);
            assertEquals(row, "请先绑定终端", ShadowToast.getTextOfLatestToast());
        }
        host.tap("user_terminal_layout");
        assertTrue(host.screen().contains("您还没有绑定终端，是否现在绑定？"));
        host.tap("dialog_cancel");

        host.bindTerminal(7);
        host.back();

        host.close();
        host.launch();
        host.type("gesture_container", "14789");
        host.tap("user_center");
        for (String row : new String[] {"user_balance_layout", "user_mirco_shop_layout", "user_cardmanage_layout"}) {
            host.tap(row);
            assertEquals(row, "请先通过实名认证", ShadowToast.getTextOfLatestToast());
        }
        host.tap("user_auth_layout");
        assertTrue(host.current() instanceof NormalAuthActivity1);
        host.back();
        host.tap("user_bill_layout");
        assertTrue(host.current() instanceof DaybookActivity);
        host.tap("daybook_first_btn");
        host.back();
        host.tap("user_terminal_layout");
        assertTrue(host.current() instanceof MyTerminalActivity);
        host.back();

        host.tap("main_user_pic");
        host.view("android:button2").performClick(); // 相册
        shadowOf(host.current()).receiveResult(next(), Activity.RESULT_CANCELED, null);
        assertEquals("取消或者图片体积过大", ShadowToast.getTextOfLatestToast());
    }

    /** The request the app has just sent to another app (the camera, the album, the crop). */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.app).getNextStartedActivityForResult().intent;
    }

    /**
     * The phone's media store, as far as a camera request needs it: Android scans the file the
     * app names as the photo's output into it before the camera opens.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String file, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
