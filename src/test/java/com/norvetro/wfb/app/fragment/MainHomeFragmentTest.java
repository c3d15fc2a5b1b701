package com.norvetro.wfb.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.cashier.TransferActivity;
import com.norvetro.wfb.app.mall.NearbyMerchantActivity;
import com.norvetro.wfb.app.posoperate.DeviceTypeListActivity;
import com.norvetro.wfb.app.posoperate.ReceivablesActivity;
import com.norvetro.wfb.app.settings.NotificationActivity;
import com.norvetro.wfb.data.model.AppItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home tab: posters from the backend, the function grid behind its gates, and the buttons above it. */
@RunWith(AppHost.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainHomeFragmentTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void homeShowsThePostersAndOpensItsScreens() throws Exception {
        host = AppHost.start();
        host.register("13700137011", "pass88", "14789");
        View banner = host.view("home_banner");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, host.view("home_ad_image").getVisibility());
        List<Integer> shown = new ArrayList<>();
        assertTrue(host.waitFor(() -> posters(banner, shown), 10));
        assertTrue(shown.toString(), shown.contains(0xFF2E7BCF)); // poster/1.png of the org's posters

        host.tap("home_scan");
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        tapFunction("提现");
        assertEquals("请先绑定终端", ShadowToast.getTextOfLatestToast());
        host.tap("home_nearby");
        assertTrue(host.current() instanceof NearbyMerchantActivity);
        host.back();
        host.tap("home_msg");
        assertTrue(host.current() instanceof NotificationActivity);
        host.back();

        host.tap("home_receivables");
        assertTrue(host.screen().contains("您还没有绑定终端，是否现在绑定？"));
        host.tap("dialog_confirm");
        assertTrue(host.current() instanceof DeviceTypeListActivity);
    }

    @Test
    public void functionsOpenBehindTheTerminalAndRealNameGates() throws Exception {
        host = AppHost.start();
        host.register("13700137012", "pass88", "14789");
        host.bindTerminal(7);
        host.back();
        host.close();
        host.launch();
        host.type("gesture_container", "14789");

        tapFunction("提现");
        assertEquals("请先通过实名认证", ShadowToast.getTextOfLatestToast());
        tapFunction("转账");
        assertTrue(host.current() instanceof TransferActivity);
        host.back();
        host.tap("home_receivables");
        assertTrue(host.current() instanceof ReceivablesActivity);
    }

    /** Taps the grid's item of that label. */
    private void tapFunction(String label) {
        GridView grid = (GridView) host.view("home_grid_view");
        for (int i = 0; i < grid.getCount(); i++) {
            if (label.equals(((AppItem) grid.getItemAtPosition(i)).getAppName())) {
                host.tapItem("home_grid_view", i);
                return;
            }
        }
        throw new AssertionError(label + " is not on the grid");
    }

    /** Collects the colours of the poster images loaded into the banner; true once there is one. */
    private static boolean posters(View view, List<Integer> shown) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            shown.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            posters(((ViewGroup) view).getChildAt(i), shown);
        }
        return !shown.isEmpty();
    }
}
