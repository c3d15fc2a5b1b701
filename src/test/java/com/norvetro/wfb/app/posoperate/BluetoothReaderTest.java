package com.norvetro.wfb.app.posoperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.bind.BindTerminalActivity;
import com.norvetro.wfb.app.bind.MyTerminalActivity;
import com.norvetro.wfb.globals.SessionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Card;
import standin.PadReader;
import standin.RealSleep;
import standin.V27Reader;

/**
 * A merchant binds a Bluetooth card reader from "my terminal" (scan, pick, connect, its KSN) and
 * takes card payments with it (order, channel, reader, sign-in, card, PIN, signature, the consume
 * trade): the V27, the M368 that takes the PIN on its pad, and the M188 that takes it on the phone.
 */
@RunWith(AppHost.Runner.class)
@Config(shadows = RealSleep.class)
public class BluetoothReaderTest {
    private static final String PAD_KSN = "FFFF0011223344580000";
    private AppHost host;

    @After
    public void stop() {
        System.clearProperty("standin.card");
        System.clearProperty("standin.pad");
        host.stop();
    }

    @Test
    public void v27IsBoundAndTakesCardPaymentsAndAWrongPinIsRefused() throws Exception {
        start("13700270001");
        bind("V27", V27Reader.KSN);

        assertEquals("交易成功", pay("12345", "123456"));
        assertEquals("交易失败 密码错误", pay("12345", "654321"));
        presentChipCard();
        assertEquals("交易成功", pay("2000", "123456"));
        // 123.45 and 20.00, less the standard channel's 0.60%
        assertEquals("¥ 142.59", balance());
    }

    @Test
    public void m368IsBoundAndTakesPaymentsWithThePinOnItsPad() throws Exception {
        start("13700368001");
        bind("M368", PAD_KSN);

        assertEquals("交易成功", pay("12345", null));
        // the reader's card reads move its PIN and track KSNs on; the terminal stays the bound one
        presentChipCard();
        assertEquals("交易成功", pay("2000", null));
        assertEquals("¥ 142.59", balance());
    }

    @Test
    public void m188DroppingTheLinkEndsTheReadAndAPaymentTakesThePinOnThePhone() throws Exception {
        System.setProperty("standin.pad", "M188");
        start("13700188001");
        host.tap("user_center");
        host.tap("user_terminal_layout");
        host.tap("dialog_confirm");
        pickModel("M188");
        host.pad.drop();
        pickReader();
        assertTrue(host.screen(), host.current() instanceof DeviceTypeListActivity);
        assertNotEquals("蓝牙搜寻超时", ShadowToast.getTextOfLatestToast());

        host.pad = PadReader.start(host.app);
        pickModel("M188");
        pickReader();
        confirmBinding(PAD_KSN);
        presentChipCard();
        assertEquals("交易成功", pay("12345", "123456"));
        assertEquals("¥ 122.71", balance());
    }

    private void start(String phone) throws Exception {
        host = AppHost.start();
        host.register(phone, "pass27", "12369");
    }

    private void presentChipCard() throws Exception {
        File file = File.createTempFile("chip", ".properties");
        file.deleteOnExit();
        try (InputStream in = Card.class.getResourceAsStream("card.properties")) {
            String card = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            Files.write(file.toPath(), card.replace("chip=false", "chip=true").getBytes(StandardCharsets.ISO_8859_1));
        }
        System.setProperty("standin.card", file.getPath());
    }

    /** My terminal, with none bound yet: the model list, the model, the reader; the terminal number is bound. */
    private void bind(String model, String ksn) {
        host.tap("user_center");
        host.tap("user_terminal_layout");
        host.tap("dialog_confirm");
        pickModel(model);
        pickReader();
        confirmBinding(ksn);
    }

    private void pickModel(String model) {
        int row = 0;
        while (!model.equals(SessionState.transList.get(row).get("TRMMODNO"))) {
            row++;
        }
        host.tapItem("device_type_list", row);
    }

    /** Waits for the scan to list the reader, and picks it. */
    private void pickReader() {
        assertTrue(host.screen(), host.waitFor(() -> SessionState.deviceAdapter.getCount() > 0, 20));
        host.tapItem("discovered_device_list", 0);
    }

    private void confirmBinding(String ksn) {
        assertTrue(host.screen(), host.waitFor(() -> host.current() instanceof BindTerminalActivity, 20));
        // the reader let go after its number was read is no scan that timed out
        assertNotEquals("蓝牙搜寻超时", ShadowToast.getTextOfLatestToast());
        assertEquals(ksn, ((TextView) host.view("terminal_number")).getText().toString());
        host.tap("bind_terminal_btn");
        host.tap("bind_success_btn");
        assertTrue(host.screen(), host.current() instanceof MyTerminalActivity);
        assertTrue(host.screen(), host.screen().contains(ksn));
        host.back();
    }

    /** A payment from the home screen to the result shown (headline and reason); a PIN of null is typed on the reader. */
    private String pay(String keys, String pin) {
        host.tap("home");
        host.tap("home_receivables");
        for (char key : keys.toCharArray()) {
            host.tap(String.valueOf(key));
        }
        host.tap("pos_receiables_confirm");
        host.tap("pos_confirm_pay");
        host.tap("标准通道(0.60%)");
        pickReader();
        if (pin != null) {
            assertTrue(host.screen(), host.waitFor(() -> host.current() instanceof InputPwdNewActivity, 30));
            // the card number to confirm, as digits (masked with X for a swiped one)
            assertTrue(host.screen(), host.screen().matches("(?s).*请确认卡号：[0-9X]{13,19} .*"));
            host.type("input_view", pin);
            host.tap("input_confirm");
        }
        assertTrue(host.screen(), host.waitFor(() -> host.current() instanceof SignatureActivity, 30));
        host.type("signature_view", "159");
        host.type("signature_view", "357");
        host.tap("signature_confirm");
        host.tap("signature_confirm_again");
        assertTrue(host.screen(), host.waitFor(() -> host.current() instanceof ResultOfDealActivity, 30));
        TextView reason = (TextView) host.view("bm_fail_msg_text");
        String result = ((TextView) host.view("bm_msg_text")).getText() + (reason.isShown() ? " " + reason.getText() : "");
        host.tap("bm_result_btn");
        return result;
    }

    private String balance() {
        host.tap("user_center");
        return ((TextView) host.view("user_balance_txt")).getText().toString();
    }
}
