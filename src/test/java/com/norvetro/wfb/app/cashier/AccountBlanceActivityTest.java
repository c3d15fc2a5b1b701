package com.norvetro.wfb.app.cashier;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Bank-card balance: the card on the reader with its PIN, and the balance the bank holds for it. */
@RunWith(AppHost.Runner.class)
public class AccountBlanceActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void showsTheSwipedCardsBalance() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136005");
        Merchant.openFromHome(host, "余额查询", "cb_app7");

        host.tap("bm_acountbalance_commit");
        Merchant.swipe(host, "654321");
        assertEquals("查询余额失败: 密码错误", ShadowToast.getTextOfLatestToast());
        host.tap("bm_acountbalance_commit");
        Merchant.swipe(host, Merchant.PIN);
        assertEquals("￥50000.00元", ((TextView) host.view("bm_acountbalance_balance")).getText().toString());
    }
}
