package com.norvetro.wfb.app.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.cashier.Merchant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Bind a settlement card: after real-name verification, the card, its bank, region and branch, checked and bound. */
@RunWith(AppHost.Runner.class)
public class BindBankCardActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void bindsACardAtABranchOfItsBank() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136008");
        Merchant.passRealName(host);
        host.tap("user_cardmanage_layout");
        assertEquals("暂无银行卡信息", ShadowToast.getTextOfLatestToast());
        host.tap("添加银行卡");
        assertEquals("王力", text("bindbankcard_accountname"));
        host.type("bindbankcard_cardnum", "6222020200112233446");
        host.tap("bindbankcard_getbank_name");
        assertEquals("中国工商银行", text("bindbankcard_getbank_name"));
        host.tap("bindbankcard_getbank_site");
        // no branch in the county offered: the city's branches, by their pinyin
        assertEquals(2, ((ListView) host.view("bind_choice_country_lvcountry")).getCount());
        host.type("bind_choice_filter_edit", "云岩");
        assertEquals(1, ((ListView) host.view("bind_choice_country_lvcountry")).getCount());
        host.tapItem("bind_choice_country_lvcountry", 0);
        assertEquals("中国工商银行贵阳云岩支行", text("bindbankcard_getbank_site"));
        host.tap("下一步");
        host.tap("bind_bank_card_success");

        assertTrue(host.current() instanceof MyBankCardActivity);
        assertTrue(host.screen(), host.screen().contains("中国工商银行 622202******3446 借记卡"));
        host.back();
        assertTrue(host.screen(), host.screen().contains("中国工商银行 622202******3446 借记卡"));
        host.tap("添加银行卡");
        assertEquals("暂不支持绑定多张银行卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsTheScreenOrTheBackendRefuse() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136009");
        host.tap("user_cardmanage_layout");
        host.tap("添加银行卡");
        assertEquals("请先通过实名认证！", ShadowToast.getTextOfLatestToast());
        host.back();
        Merchant.passRealName(host);
        host.tap("user_cardmanage_layout");
        host.tap("添加银行卡");
        host.type("bindbankcard_cardnum", "6222020200112233445");
        host.tap("bindbankcard_getbank_name");
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
        host.type("bindbankcard_cardnum", "6253300000112233446");
        host.tap("bindbankcard_getbank_name");
        assertEquals("不支持手动绑定信用卡", ShadowToast.getTextOfLatestToast());
        host.type("bindbankcard_cardnum", "6229990000000000001");
        host.tap("bindbankcard_getbank_name");
        assertEquals("无法识别的银行卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardNumberChangedAfterItsBankWasFetchedAsksForTheBankAgain() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136011");
        Merchant.passRealName(host);
        host.tap("user_cardmanage_layout");
        host.tap("添加银行卡");
        host.type("bindbankcard_cardnum", "6222020200112233446");
        host.tap("bindbankcard_getbank_name");
        assertEquals("中国工商银行", text("bindbankcard_getbank_name"));
        host.tap("bindbankcard_getbank_site");
        host.tapItem("bind_choice_country_lvcountry", 0);
        host.type("bindbankcard_cardnum", "6217000000112233444");
        host.tap("下一步");
        assertEquals("请重新选择开户行名称", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof BindBankCardActivity);
    }

    @Test
    public void searchingTheBranchesOfABankWithNoneInTheCityFindsNone() throws Exception {
        host = AppHost.start();
        Merchant.withXpos(host, "13600136012");
        Merchant.passRealName(host);
        host.tap("user_cardmanage_layout");
        host.tap("添加银行卡");
        host.type("bindbankcard_cardnum", "6228480000112233440");
        host.tap("bindbankcard_getbank_name");
        assertEquals("中国农业银行", text("bindbankcard_getbank_name"));
        host.tap("bindbankcard_getbank_site");
        host.type("bind_choice_filter_edit", "云岩");
        assertTrue(host.current() instanceof BindingChoiceBranchActivity);
        assertEquals(0, ((ListView) host.view("bind_choice_country_lvcountry")).getCount());
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
