package com.norvetro.wfb.app.posoperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;
import com.norvetro.wfb.globals.SessionState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Take a card payment (收款) with each audio-jack reader family, bound first: amount, order,
 * channel, the reader (detection, sign-in, working keys, card, PIN block, MAC), signature, and
 * the backend's trade; the merchant's balance grows by the amount less the channel's fee.
 */
@RunWith(AppHost.Runner.class)
public class ReceivablesActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppHost host;

    @After
    public void stop() {
        System.clearProperty("standin.card");
        System.clearProperty("standin.newer");
        host.stop();
    }

    /** A wrong PIN first: the backend refuses it, the merchant is shown why and gets nothing. */
    @Test
    public void xposTakesASwipedAndAChipCard() throws Exception {
        start("13900139201");
        host.bindTerminal(5);
        host.back();
        pay("654321");
        assertResult("交易失败");
        assertEquals("密码错误", ((TextView) host.view("bm_fail_msg_text")).getText().toString());
        host.tap("bm_result_btn");
        assertEquals("¥ 0.00", balance());

        payWith(-1, true);
    }

    /** No reader in the jack: the order is not paid; a terminal the backend no longer holds bound: its sign-in is refused. */
    @Test
    public void withoutReaderOrBoundTerminalNoPaymentStarts() throws Exception {
        start("13900139206");
        host.bindTerminal(4);
        host.back();
        jack(0);
        order();
        host.tap("pos_confirm_pay");
        host.tap("标准通道(0.60%)");
        assertTrue(host.current() instanceof PosOrderActivity);
        assertTrue(host.screen().contains("请插入刷卡器 或当前手机不支持此设备"));
        host.tap("dialog_confirm");

        jack(1);
        host.backend.office().addTerminal("4250000000000001", "BBPOS-刷卡头"); // taken back into stock, unbound
        host.tap("pos_confirm_pay");
        host.tap("标准通道(0.60%)");
        assertEquals("签到失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MainActivity);
    }

    /** A sign-in refused, then the terminal bound again at the office: the next payment goes through. */
    @Test
    public void aPaymentAfterARefusedSignInGoesThrough() throws Exception {
        start("13900139208");
        host.bindTerminal(4);
        host.back();
        host.backend.office().addTerminal("4250000000000001", "BBPOS-刷卡头");
        order();
        host.tap("pos_confirm_pay");
        host.tap("标准通道(0.60%)");
        assertEquals("签到失败", ShadowToast.getTextOfLatestToast());
        host.backend.office().bindAndVerify("13900139208", "4250000000000001", "王力", "110101199003071234", "力力小店");
        payWith(-1, false);
    }

    @Test
    public void bbposEmvTakesASwipedAndAChipCard() throws Exception {
        start("13900139202");
        payWith(3, true);
    }

    /** A newer BBposEmv reader: the SDK hands it to com.bbpos.controller's DeviceController. */
    @Test
    public void bbposEmvNewerReaderTakesASwipedAndAChipCard() throws Exception {
        System.setProperty("standin.newer", "true");
        start("13900139207");
        payWith(3, true);
        assertFalse(ShadowLog.getLogsForTag("BBDeviceController").isEmpty()); // its frames
    }

    /** The Newpos reader names itself only with a swiped card's read (its KSN); its chip path can't. */
    @Test
    public void nposEmvTakesASwipedCard() throws Exception {
        start("13900139203");
        host.bindTerminal(6);
        host.back();
        // the app started anew: the payment's own detection finds the reader
        host.close();
        GetDeviceIdActivity.detecting = false;
        host.launch();
        host.type("gesture_container", "14789");
        payWith(-1, false);
    }

    /** The I21 of the chip model (ICSKTPOS, the app's SKTPOS2.0) starts its EMV read for both. */
    @Test
    public void sposTakesASwipedAndAChipCard() throws Exception {
        start("13900139204");
        host.backend.office().addTerminal("5350000000000001", "ICSKTPOS");
        payWith(7, true);
    }

    @Test
    public void bposTakesASwipedCard() throws Exception {
        start("13900139205");
        payWith(4, false);
    }

    private void start(String phone) throws Exception {
        host = AppHost.start();
        host.register(phone, "pass88", "14789");
    }

    /** Binds the reader of that row, takes 12.34 from the swiped card and, if chip, 12.34 from it inserted. */
    private void payWith(int row, boolean chip) throws Exception {
        if (row >= 0) {
            host.bindTerminal(row);
            host.back();
        }

        pay("123456");
        assertResult("交易成功");
        host.tap("bm_result_btn");
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("¥ 12.27", balance());
        if (chip) {
            insertChipCard();
            pay("123456");
            assertResult("交易成功");
            host.tap("bm_result_btn");
            assertEquals("¥ 24.54", balance());
        }
    }

    /** Takes 12.34: keypad, order, the first channel, the card number confirmed, the PIN, a signature. */
    private void pay(String pin) {
        order();
        host.tap("pos_confirm_pay");
        host.tap("标准通道(0.60%)");
        assertTrue(host.waitFor(() -> host.current() instanceof InputPwdNewActivity, 60));
        // the Xpos reader reads an inserted card's chip data while the PIN screen shows: the holder types once it is in
        host.waitFor(() -> !"Xpos".equals(SessionState.posType) || !SessionState.signatureRequired
                || !"".equals(SessionState.pendingTrack), 20);
        host.tap("input_confirm");
        host.type("input_view", pin);
        host.tap("input_confirm");
        assertTrue(host.waitFor(() -> host.current() instanceof SignatureActivity, 30));
        host.type("signature_view", "159");
        host.type("signature_view", "357");
        host.tap("signature_confirm");
        host.tap("signature_confirm_again");
        assertTrue(host.waitFor(() -> host.current() instanceof ResultOfDealActivity, 30));
    }

    /** An order of 12.34 from the home screen's 收款 and its keypad. */
    private void order() {
        host.tap("home_receivables");
        for (String key : new String[] {"1", "2", "3", "4"}) {
            host.tap(key);
        }
        host.tap("pos_receiables_confirm");
    }

    private void assertResult(String result) {
        assertEquals(result, ((TextView) host.view("bm_msg_text")).getText().toString());
        assertEquals("12.34 元", ((TextView) host.view("bm_msg_amount")).getText().toString());
    }

    /** The Bay Mini's stand-in is its SDK: the phone's jack reports it plugged in (1) or pulled out (0). */
    private void jack(int state) {
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", state));
        host.settle();
    }

    private String balance() {
        return ((TextView) host.view("user_balance_txt")).getText().toString();
    }

    /** The reader stand-ins present the card of this file from now on: the same card, with its chip. */
    private void insertChipCard() throws Exception {
        File card = folder.newFile("chip.properties");
        String text = new String(Files.readAllBytes(new File("stubs/sdk/standin/card.properties").toPath()), StandardCharsets.UTF_8);
        Files.write(card.toPath(), text.replace("chip=false", "chip=true").getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.card", card.getPath());
    }
}
