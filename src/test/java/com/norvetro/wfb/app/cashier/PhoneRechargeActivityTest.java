package com.norvetro.wfb.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.Contacts;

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

        host.tap("phone_recharge_get_number");
        // the contacts app answers the pick with the contact chosen there
        shadowOf(host.current()).receiveResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                Activity.RESULT_OK, new Intent().setData(Contacts.with("韩梅梅", "010-6552 1234", "139 1234 5678")));
        host.settle();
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

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
