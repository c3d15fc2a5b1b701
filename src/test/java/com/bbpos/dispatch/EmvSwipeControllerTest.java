package com.bbpos.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.Card;

/**
 * The BBposEmv reader driven through SwipeControllerFacade as the app's BBposEmvListener and pos
 * threads drive it, against the reader stand-in behind the audio shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class EmvSwipeControllerTest {
    private final List<Object[]> events = new ArrayList<Object[]>();
    private final Map<String, Reaction> reactions = new HashMap<String, Reaction>();
    private Context context;
    private SwipeControllerFacade reader;

    interface Reaction {
        void on(Object[] args);
    }

    @Before
    public void startReader() {
        context = RuntimeEnvironment.getApplication();
        SwipeControllerListener listener = (SwipeControllerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SwipeControllerListener.class}, (proxy, method, args) -> {
                    Object[] event = new Object[1 + (args == null ? 0 : args.length)];
                    event[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, event, 1, args.length);
                    }
                    synchronized (events) {
                        events.add(event);
                    }
                    if (reactions.containsKey(method.getName())) {
                        reactions.get(method.getName()).on(args);
                    }
                    return null;
                });
        reader = SwipeControllerFacade.getInstance(context, listener); // a(context, listener)
        reader.getDeviceInfo(); // e(): audio on
        reader.setBypassPin(true); // b(true): report plug and unplug
    }

    @After
    public void releaseReader() {
        reader.resetDevice(); // d()
        reader.release(); // f()
        System.clearProperty("standin.card");
    }

    /** Waits, running the main looper, for the next callback of that name; returns its arguments. */
    private Object[] await(String name) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (Object[] event : events) {
                    if (event[0].equals(name)) {
                        events.remove(event);
                        Object[] args = new Object[event.length - 1];
                        System.arraycopy(event, 1, args, 0, args.length);
                        return args;
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
        throw new AssertionError("no " + name + " in " + names());
    }

    private String names() {
        StringBuilder sb = new StringBuilder();
        synchronized (events) {
            for (Object[] event : events) {
                sb.append(event[0]).append(' ');
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static Hashtable<String, String> table(Object[] args, int index) {
        return (Hashtable<String, String>) args[index];
    }

    @Test
    public void plugAndUnplugAreReportedEachTime() {
        EmvAudioReader device = EmvAudioReader.plugIn(context);
        await("onStart");
        assertTrue(reader.isDeviceConnected());
        device.unplug();
        await("finish");
        assertFalse(reader.isDeviceConnected());
        EmvAudioReader.plugIn(context);
        await("onStart");
    }

    @Test
    public void ksnComesFromTheReader() {
        EmvAudioReader.plugIn(context);
        await("onStart");
        reader.stopSwipe(); // requestKsn()
        assertEquals(EmvAudioReader.KSN, table(await("onParameters"), 0).get("emvKsn"));
    }

    @Test
    public void aNewerReaderIsServedThroughTheDelegate() {
        EmvAudioReader.plugIn(context).newer = true;
        await("onStart");
        reader.stopSwipe(); // requestKsn(): the version query finds a newer reader
        Hashtable<String, String> info = table(await("table"), 0);
        assertEquals("1.00", info.get("firmwareVersion"));
        assertEquals("0100", info.get("productID"));
        assertTrue(reader.isDeviceConnected());
    }

    @Test
    public void swipedCardIsRead() {
        EmvAudioReader.plugIn(context);
        await("onStart");
        Hashtable<String, Object> check = new Hashtable<String, Object>();
        check.put("checkCardTimeout", "120");
        check.put("checkCardMode", CardReadMode.SWIPE_OR_INSERT);
        reader.setEmvOptions(check); // startCheckCard
        assertEquals(CardReadMode.SWIPE_OR_INSERT, await("onCardReadMode")[0]);
        Object[] read = await("onCardData");
        assertEquals(CardData.MCR, read[0]);
        Card card = Card.load();
        assertEquals(card.pan, table(read, 1).get("PAN"));
    }

    @Test
    public void insertedChipCardGoesThroughEmvToTheOnlineResult() throws Exception {
        File chip = File.createTempFile("chip", ".properties");
        try (FileWriter out = new FileWriter(chip)) {
            out.write("pan=4761739001010119\nexpiry=2712\nholder=CHIP/CARD\nsequence=02\npin=4321\nchip=true\n");
        }
        System.setProperty("standin.card", chip.getPath());
        EmvAudioReader.plugIn(context);
        await("onStart");
        // BBposEmvListener: a card inserted starts EMV; the reader asks for the amount, the PIN entry
        // and the online processing, which the app answers.
        reactions.put("onCardData", args -> {
            Hashtable<String, Object> emv = new Hashtable<String, Object>();
            emv.put("terminalTime", "250102030405");
            for (String timeout : new String[] {"checkCardTimeout", "setAmountTimeout", "selectApplicationTimeout",
                    "finalConfirmTimeout", "onlineProcessTimeout", "pinEntryTimeout"}) {
                emv.put(timeout, "120");
            }
            emv.put("emvOption", "START");
            emv.put("checkCardMode", CardReadMode.SWIPE_OR_INSERT);
            reader.setPinKeyInfo(emv); // d(Hashtable)
        });
        reactions.put("ready", args -> reader.startTransaction("12.5", "", "156", CardParams.GOODS)); // a(...)
        reactions.put("pause", args -> reader.setOrderId("000000")); // b("000000")
        reactions.put("display", args -> reader.setEncryptionKey("8A023030")); // c("8A023030")
        Hashtable<String, Object> check = new Hashtable<String, Object>();
        check.put("checkCardTimeout", "120");
        check.put("checkCardMode", CardReadMode.SWIPE_OR_INSERT);
        reader.setEmvOptions(check);

        assertEquals(CardData.ICC, await("onCardData")[0]);
        await("ready");
        await("pause");
        Hashtable<String, String> online = SwipeControllerFacade.parseTags((String) await("display")[0]); // b.f(tlv)
        assertEquals("476173FFFFFF0119", online.get("maskedPAN"));
        assertEquals("02", online.get("5F34"));
        Hashtable<String, String> icc = SwipeControllerFacade.parseTags(online.get("DF823E"));
        assertEquals("000000001250", icc.get("9F02"));
        assertEquals("0156", icc.get("5F2A"));
        Hashtable<String, String> batch = SwipeControllerFacade.parseTags((String) await("onName")[0]);
        assertEquals("3030", batch.get("8A"));
        assertEquals(online.get("C8"), batch.get("C8"));
        assertEquals(Session.APPROVED, await("onSession")[0]);
    }

    @Test
    public void pinBlockAndMacComeFromTheReaderUnderItsKey() throws Exception {
        EmvAudioReader.plugIn(context);
        await("onStart");
        Card card = Card.load();
        // PinEncryptTask: b({pin, pan, encPinKey}), then c({data, ...}) for the MAC.
        Hashtable<String, Object> pin = new Hashtable<String, Object>();
        pin.put("pin", card.pin);
        pin.put("pan", card.pan);
        pin.put("encPinKey", "");
        reader.setCheckCardOptions(pin);
        String block = HexUtil.bytesToHex(tripleDes("DESede/ECB/NoPadding", Cipher.DECRYPT_MODE, table(await("onMap"), 0).get("epb")));
        assertEquals("06123456FFFFFFFF", xor(block, "0000" + card.pan.substring(card.pan.length() - 13, card.pan.length() - 1)));

        StringBuilder data = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            data.append("0123456789ABCDEF"); // 320 bytes: two chunks
        }
        Hashtable<String, Object> mac = new Hashtable<String, Object>();
        mac.put("data", data.toString());
        mac.put("encryptionMethod", EncryptionMethod.MAC_METHOD_2);
        mac.put("encryptionKeySource", EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY);
        mac.put("encryptionPaddingMethod", EncryptionPaddingMethod.ZERO_PADDING);
        mac.put("macLength", "8");
        reader.sendOnlineResult(mac);
        Object[] result = await("onFlagParameters");
        assertEquals(true, result[0]);
        byte[] cbc = tripleDes("DESede/CBC/NoPadding", Cipher.ENCRYPT_MODE, data.toString());
        assertEquals(HexUtil.bytesToHex(Arrays.copyOfRange(cbc, cbc.length - 8, cbc.length)), table(result, 1).get("mac"));
    }

    private static byte[] tripleDes(String transformation, int mode, String hex) throws Exception {
        byte[] key = HexUtil.hexToBytes(Card.masterKey() + Card.masterKey().substring(0, 16));
        Cipher cipher = Cipher.getInstance(transformation);
        if (transformation.contains("CBC")) {
            cipher.init(mode, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(mode, new SecretKeySpec(key, "DESede"));
        }
        return cipher.doFinal(HexUtil.hexToBytes(hex));
    }

    private static String xor(String a, String b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.length(); i++) {
            sb.append(Integer.toHexString(Character.digit(a.charAt(i), 16) ^ Character.digit(b.charAt(i), 16)).toUpperCase());
        }
        return sb.toString();
    }

    @Test
    public void withoutAReaderEveryCallReportsNoDevice() {
        Hashtable<String, Object> check = new Hashtable<String, Object>();
        check.put("checkCardTimeout", "120");
        reader.setEmvOptions(check);
        await("cancelled");
        reader.stopSwipe();
        await("cancelled");
        assertFalse(reader.isDeviceConnected());
    }

    @Test
    public void aReaderThatDoesNotAnswerTimesOut() {
        EmvAudioReader device = EmvAudioReader.plugIn(context);
        await("onStart");
        ShadowAudioTrack.removeAudioDataListener(device); // plugged in, but deaf
        reader.stopSwipe();
        assertEquals(ErrorCode.TIMEOUT, await("errorCode")[0]);
    }

    @Test
    public void amountMustFitTheCurrencyAndTheType() {
        assertFalse(reader.startTransaction("12.345", "", "156", CardParams.GOODS));
        assertEquals(ErrorCode.INPUT_INVALID_FORMAT, await("errorCode")[0]);
        assertFalse(reader.startTransaction("12", "1", "156", CardParams.GOODS));
        assertEquals(ErrorCode.CASHBACK_NOT_SUPPORTED, await("errorCode")[0]);
        assertFalse(reader.startTransaction("12", "", "999", CardParams.GOODS));
        assertEquals(ErrorCode.INPUT_INVALID, await("errorCode")[0]);
        assertTrue(reader.startTransaction("", "", "156", CardParams.INQUIRY)); // the balance inquiry
    }
}
