package com.norvetro.wfb.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Credit-card repayment: the credit card, its bank, the fee, then the paying card on the reader. */
@RunWith(AppHost.Runner.class)
public class RepayCreditCardActivityTest {
    private static final String CREDIT_CARD = "6253300000112233446";
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void repaysTheCreditCardFromTheSwipedCard() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136003");
        Merchant.openFromHome(host, "信用卡还款", "cb_app3");
        host.type("bm_repaycreditcard_creditcardNum", CREDIT_CARD);
        host.type("bm_repaycreditcard_payeeName", "王力");
        host.type("bm_repaycreditcard_money", "150");
        host.type("bm_repaycreditcard_payeePhonenum", "13600136003");
        host.tap("bm_repaycreditcard_getBankName");
        host.tapItem("bm_country_lvcountry", 0);
        host.tap("bm_repaycreditcard_swipercard");
        assertTrue(host.screen(), host.screen().contains("手  续  费:2.0元 总        计:152.0元"));
        host.tap("dialog_confirm");
        Merchant.swipe(host, Merchant.PIN);

        assertTrue(host.current() instanceof BmResultActivity);
        assertEquals("交易成功", ((TextView) host.view("bm_msg_text")).getText().toString());
        assertEquals("152.0 元", ((TextView) host.view("bm_msg_amount")).getText().toString());
        assertEquals("49848.00", host.backend.office().cardBalance(Merchant.CARD));
        assertEquals("50150.00", host.backend.office().cardBalance(CREDIT_CARD));
    }
}
