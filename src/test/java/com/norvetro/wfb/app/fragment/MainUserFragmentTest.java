package com.norvetro.wfb.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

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
        host.tap("android:button1"); // 拍照
        host.answer("camera");
        host.answer("crop");
        assertTrue(((ImageView) host.view("main_user_pic")).getDrawable() instanceof BitmapDrawable);

        host.close();
        host.launch();
        host.type("gesture_container", "14789");
        host.tap("user_center");
        ImageView pic = (ImageView) host.view("main_user_pic");
        assertTrue(host.waitFor(() -> pic.getDrawable() instanceof BitmapDrawable, 10));
        Bitmap kept = ((BitmapDrawable) pic.getDrawable()).getBitmap();
        int color = kept.getPixel(kept.getWidth() / 2, kept.getHeight() / 2);
        assertEquals(0x1E, (color >> 16) & 0xFF, 4); // the photo's card the backend kept, back through JPEG
        assertEquals(0x4D, (color >> 8) & 0xFF, 4);
        assertEquals(0x8C, color & 0xFF, 4);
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
        host.tap("android:button2"); // 相册
        host.answer("cancel");
        assertEquals("取消或者图片体积过大", ShadowToast.getTextOfLatestToast());
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
