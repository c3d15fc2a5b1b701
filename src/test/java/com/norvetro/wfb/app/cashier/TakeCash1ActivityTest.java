package com.norvetro.wfb.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Withdraw: the balance that card payments brought in goes to the settlement card, fast (with a fee) or normal. */
@RunWith(AppHost.Runner.class)
public class TakeCash1ActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void withdrawsFastWithItsFee() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136006");
        Merchant.passRealName(host);
        Merchant.bindCard(host, "6222020200112233446");
        host.back();
        host.back();
        Merchant.takePayment(host, "500"); // 500.00 less the channel's 0.60%
        host.tap("user_balance_layout");
        assertEquals("￥497.00元", text("bm_takecash1_balance"));

        host.type("bm_takecash1_amount", "200");
        host.tap("bm_takecash1_fast");
        assertTrue(host.screen(), host.screen().contains("提现方式:快速提现 提现金额:200.0元 手  续  费:2.0元"));
        host.tap("dialog_confirm");
        assertEquals("快速提现", text("bm_takecash2_title"));
        host.type("bm_takecash2_password", "abc999");
        host.tap("bm_takecash2_commit");
        assertEquals("请确认提现密码与登录密码一致", ShadowToast.getTextOfLatestToast());
        host.type("bm_takecash2_password", Merchant.PASSWORD);
        host.tap("bm_takecash2_commit");

        assertTrue(host.current() instanceof BmResultActivity);
        assertEquals("提现申请已提交", text("bm_msg_text"));
        assertEquals("提现成功，资金即将到账", text("bm_fail_msg_text"));
        host.tap("bm_result_btn");
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("¥ 295.00", text("user_balance_txt"));
    }

    @Test
    public void amountsTheBalanceCannotCoverAreRefused() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136007");
        host.tap("user_balance_layout");
        assertEquals("请先绑定提现卡", ShadowToast.getTextOfLatestToast());
        Merchant.passRealName(host);
        Merchant.bindCard(host, "6222020200112233446");
        host.back();
        host.back();
        host.tap("user_balance_layout");
        assertEquals("￥0.00元", text("bm_takecash1_balance"));

        host.type("bm_takecash1_amount", "50");
        host.tap("bm_takecash1_fast");
        assertEquals("提醒金额不能小于100.0元", ShadowToast.getTextOfLatestToast());
        host.type("bm_takecash1_amount", "100");
        host.tap("bm_takecash1_fast");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        host.type("bm_takecash1_amount", "100");
        host.tap("bm_takecash1_normal");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof TakeCash1Activity);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
