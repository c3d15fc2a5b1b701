package com.norvetro.wfb.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Phone recharge: a number picked from the contacts, an amount, then the paying card on the reader. */
@RunWith(AppHost.Runner.class)
public class PhoneRechargeActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void rechargesAContactsNumberFromTheSwipedCard() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136004");
        Merchant.openFromHome(host, "手机充值", "cb_app4");
        assertEquals("13600136004", text("phone_recharge_number"));

        pick("韩梅梅", "010-6552 1234", "139 1234 5678");
        host.tapItem("android:list", 1);
        assertEquals("139 1234 5678", text("phone_recharge_number"));
        assertEquals("韩梅梅", text("phone_recharge_name"));
        host.tap("phone_recharge_200");
        host.tap("phone_recharge_submit");
        assertTrue(host.screen(), host.screen().contains("充值手机:13912345678 充值金额:200元"));
        host.tap("dialog_confirm");
        Merchant.swipe(host, Merchant.PIN);

        assertTrue(host.current() instanceof BmResultActivity);
        assertEquals("交易成功", text("bm_msg_text"));
        assertEquals("200 元", text("bm_msg_amount"));
        assertEquals("49800.00", host.backend.office().cardBalance(Merchant.CARD));
    }

    @Test
    public void numbersTheScreenTakesFromTheContactsOrRefuses() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136010");
        Merchant.openFromHome(host, "手机充值", "cb_app4");
        pick("李雷", "13812345678");
        assertEquals("13812345678", text("phone_recharge_number"));
        assertEquals("李雷", text("phone_recharge_name"));
        host.type("phone_recharge_number", "13912345678");
        assertEquals("", text("phone_recharge_name"));
        pick("无号码");
        assertEquals("选择的联系人号码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text("phone_recharge_number"));
        host.type("phone_recharge_number", "1381234567");
        host.tap("phone_recharge_submit");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the contacts icon; the contacts app answers with the contact chosen there, a name and its numbers. */
    private void pick(String... contact) throws Exception {
        host.tap("phone_recharge_get_number");
        host.answer("contact", contact);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
