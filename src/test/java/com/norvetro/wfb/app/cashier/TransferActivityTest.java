package com.norvetro.wfb.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Card-to-card transfer: the payee, a bank from the bank list, the fee, then the payer's card on the reader. */
@RunWith(AppHost.Runner.class)
public class TransferActivityTest {
    private static final String PAYEE = "6222020200112233446";
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void transfersFromTheSwipedCardToThePayee() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136001");
        Merchant.openFromHome(host, "转账", "cb_app2");
        host.tap("bm_transfer_get_bankName");
        host.type("filter_edit", "zhongguogong");
        assertEquals(1, ((ListView) host.view("bm_country_lvcountry")).getAdapter().getCount());
        host.tapItem("bm_country_lvcountry", 0);
        assertEquals("中国工商银行", text("bm_transfer_get_bankName"));
        host.type("bm_transfer_receiver_num", PAYEE);
        host.type("bm_transfer_receiver_name", "李雷");
        host.type("bm_transfer_money", "300");
        host.type("bm_transfer_receiver_phone_num", "13912345678");
        host.tap("bm_transfer_commit");
        assertTrue(host.screen(), host.screen().contains("手  续  费:2.0元 总        计:302.0元"));
        host.tap("dialog_confirm");
        Merchant.swipe(host, Merchant.PIN);

        assertTrue(host.current() instanceof BmResultActivity);
        assertEquals("交易成功", text("bm_msg_text"));
        assertEquals("302.0 元", text("bm_msg_amount"));
        assertEquals("49698.00", host.backend.office().cardBalance(Merchant.CARD));
        assertEquals("50300.00", host.backend.office().cardBalance(PAYEE));
    }

    @Test
    public void screenChecksAndARefusedCardShowAsFailures() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136002");
        Merchant.openFromHome(host, "转账", "cb_app2");
        host.tap("bm_transfer_commit");
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        host.tap("bm_transfer_get_bankName");
        host.tapItem("bm_country_lvcountry", 0);
        host.type("bm_transfer_receiver_num", PAYEE);
        host.type("bm_transfer_receiver_name", "李雷");
        host.type("bm_transfer_money", "300");
        host.type("bm_transfer_receiver_phone_num", "2391234567");
        host.tap("bm_transfer_commit");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        host.type("bm_transfer_receiver_phone_num", "13912345678");
        host.type("bm_transfer_money", "99");
        host.tap("bm_transfer_commit");
        assertEquals("转账金额必须大于100.00元", ShadowToast.getTextOfLatestToast());

        host.type("bm_transfer_money", "300");
        host.tap("bm_transfer_commit");
        host.tap("dialog_confirm");
        Merchant.swipe(host, "654321");
        assertTrue(host.current() instanceof BmResultActivity);
        assertEquals("交易失败", text("bm_msg_text"));
        assertEquals("密码错误", text("bm_fail_msg_text"));
        assertEquals("50000.00", host.backend.office().cardBalance(Merchant.CARD));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
