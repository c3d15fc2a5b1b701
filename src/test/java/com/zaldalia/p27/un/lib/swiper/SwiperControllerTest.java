package com.zaldalia.p27.un.lib.swiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.p27.un.lib.util.CodecUtil;
import com.zaldalia.p27.un.lib.util.DeviceState;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Card;
import standin.RealSleep;
import standin.V27Reader;

/** The V27 jobs, called as the app's V27 code calls SwiperController, against the reader stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleep.class)
public class SwiperControllerTest {
    /** The name filters the app scans with (SessionState.cardTypeCodes). */
    private static final String[] FILTERS = {"B", "D", "G", "U", "M", "V", "Q", "P", "W", "0"};
    private static final String PIK = "A1B2C3D4E5F60718293A4B5C6D7E8F90";
    private static final String MAK = "1F2E3D4C5B6A79880F1E2D3C4B5A6978";
    private static final String TDK = "0F1E2D3C4B5A6978";

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Recorder recorder = new Recorder();
    private Context context;
    private V27Reader reader;
    private SwiperController controller;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        reader = V27Reader.start(context);
        controller = new SwiperController(context, recorder);
    }

    @After
    public void tearDown() {
        controller.stopScan();          // the app's teardown: c(), b(), a()
        controller.disconnectDevice();
        controller.release();
        reader.close();
        System.clearProperty("standin.card");
    }

    @Test
    public void scanReportsTheReaderAndNoDeviceOutsideTheNameFilters() throws Exception {
        BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        controller.startScan(FILTERS, 300);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        await(() -> recorder.devices != null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("scanStarted", recorder.events.get(0));
        assertEquals(1, recorder.devices.size());
        assertEquals(V27Reader.ADDRESS, recorder.devices.get(0).getName());    // the SDK keeps the MAC as the name
        assertEquals(V27Reader.NAME, recorder.devices.get(0).getAddress());
    }

    @Test
    public void connectsToTheScannedReader() throws Exception {
        connect();
        assertTrue(recorder.events.toString(), recorder.events.contains("scanFinished"));
    }

    @Test
    public void readsTheSerialNumberAndKsn() throws Exception {
        connect();
        controller.getDeviceInfo();
        assertEquals(V27Reader.SERIAL, recorder.info.get("TERMINALSN"));
        assertEquals(V27Reader.KSN, recorder.info.get("KSN"));
    }

    @Test
    public void swipedCardGivesItsNumberAndTrackUnderTheTrackKey() throws Exception {
        Card card = Card.load();
        Map<String, String> data = swipe("0.01", workingKeys(Card.masterKey()));

        assertEquals(card.pan, data.get("CARDNUMBER"));
        assertEquals(String.valueOf(card.track2().length()), data.get("TRACK2LENGTH"));
        assertEquals(card.track2().replace('=', 'D'), track(data.get("TRACK2")));
        assertEquals("01", data.get("NEEDPIN"));
        assertEquals(V27Reader.SERIAL, DeviceState.serialNumber);
    }

    @Test
    public void insertedChipCardGivesIcDataThroughThePbocTransaction() throws Exception {
        Card card = secondCard();
        Map<String, String> data = swipe("12.34", workingKeys(Card.masterKey()));

        assertEquals(card.pan, data.get("CARDNUMBER"));
        assertEquals(card.track2().replace('=', 'D'), track(data.get("TRACK2")));
        assertEquals("02", data.get("CRDSQN"));
        assertEquals("01", data.get("ICCARDFLAG"));
        assertTrue(data.get("ICDATA"), data.get("ICDATA").contains("9F0206000000001234"));
        assertTrue(data.get("ICDATA"), data.get("ICDATA").contains("9F2608"));
    }

    @Test
    public void pinBlockAndMacComeUnderTheWorkingKeys() throws Exception {
        Card card = secondCard();
        swipe("12.34", workingKeys(Card.masterKey()));

        byte[] block = crypt(Cipher.DECRYPT_MODE, PIK, CodecUtil.hexToBytes(controller.encryptPin("654321")), false);
        byte[] pan = CodecUtil.hexToBytes("0000" + card.pan.substring(card.pan.length() - 13, card.pan.length() - 1));
        for (int i = 0; i < 8; i++) block[i] ^= pan[i];
        assertEquals("06654321FFFFFFFF", CodecUtil.bytesToHex(block));

        String macData = "000000001234000123103000103001"; // as SwipeCardTask builds it: digits in hex
        assertEquals(mac(macData), new String(CodecUtil.hexToBytes(controller.calcMac(macData))));
    }

    @Test
    public void readerTurningAwayFailsTheConnectionAndLaterCalls() throws Exception {
        reader.turnAway();
        controller.startScan(FILTERS, 300);
        await(() -> recorder.devices != null);
        controller.connectDevice(recorder.devices.get(0).getName(), 120);
        await(() -> recorder.events.contains("connectFailed"));

        controller.getDeviceInfo();
        assertNull(recorder.info);
        assertTrue(recorder.events.contains("notConnected"));
        assertFalse(recorder.events.contains("connected"));
    }

    @Test
    public void deviceInfoOfAReaderSwitchedOffEndsInAnError() throws Exception {
        connect();
        reader.close();
        await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("serial.ReceiveThread")));

        controller.getDeviceInfo();
        assertNull(recorder.info);
        assertTrue(recorder.events.toString(), recorder.events.contains("error 65537"));
    }

    @Test
    public void keysNotMadeUnderTheReadersMasterKeyAreRefusedAndTheSwipeFails() throws Exception {
        connect();
        String[] keys = workingKeys("00112233445566778899AABBCCDDEEFF");
        assertFalse(controller.importWorkingKey(keys[0], keys[1], keys[2]));

        controller.setSwiperParameter(1, 2);
        controller.startSwiper("0.01", 100L);
        await(() -> recorder.events.contains("error 4104"));
        assertNull(recorder.card);
    }

    @Test
    public void macOfMoreThan255BytesGoesOutWithItsLength() throws Exception {
        connect();
        String[] keys = workingKeys(Card.masterKey());
        assertTrue(controller.importWorkingKey(keys[0], keys[1], keys[2]));
        char[] digits = new char[768];
        Arrays.fill(digits, '7');
        String macData = new String(digits);
        assertEquals(mac(macData), new String(CodecUtil.hexToBytes(controller.calcMac(macData))));
    }

    @Test
    public void receiveThreadEndsWhenTheReadersStreamEnds() throws Exception {
        connect();
        reader.close();
        await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("serial.ReceiveThread")));
    }

    /** Scan, then connect to the first reader found, as the device list's tap does. */
    private void connect() throws InterruptedException {
        controller.startScan(FILTERS, 300);
        await(() -> recorder.devices != null);
        controller.connectDevice(recorder.devices.get(0).getName(), 120);
        await(() -> recorder.events.contains("connected"));
    }

    /** As BlueV27SwipeThread: load the keys, set the transaction type, start the swipe. */
    private Map<String, String> swipe(String amount, String[] keys) throws InterruptedException {
        connect();
        assertTrue(controller.importWorkingKey(keys[0], keys[1], keys[2]));
        controller.setSwiperParameter(1, 2);
        controller.startSwiper(amount, 100L);
        assertTrue(recorder.events.contains("waitingForCard"));
        await(() -> recorder.card != null);
        return recorder.card;
    }

    private Card secondCard() throws IOException {
        File file = folder.newFile("card2.properties");
        try (FileWriter out = new FileWriter(file)) {
            out.write("pan=6217000010001234567\nexpiry=3005\nholder=ZHANG/SAN\nserviceCode=220\n"
                    + "sequence=02\ndiscretionary=00000\npin=654321\nchip=true\n");
        }
        System.setProperty("standin.card", file.getPath());
        return Card.load();
    }

    /** PIK, MAK and TDK as the backend hands them out: each encrypted under a master key, then its check value. */
    private static String[] workingKeys(String master) throws Exception {
        String[] keys = {PIK, MAK, TDK};
        for (int i = 0; i < keys.length; i++) {
            byte[] clear = CodecUtil.hexToBytes(keys[i]);
            keys[i] = CodecUtil.bytesToHex(crypt(Cipher.ENCRYPT_MODE, master, clear, false))
                    + CodecUtil.bytesToHex(crypt(Cipher.ENCRYPT_MODE, keys[i], new byte[8], false)).substring(0, 8);
        }
        return keys;
    }

    /** The clear track, F padding dropped. */
    private static String track(String encrypted) throws Exception {
        return CodecUtil.bytesToHex(crypt(Cipher.DECRYPT_MODE, TDK, CodecUtil.hexToBytes(encrypted), false)).replace("F", "");
    }

    /** 3DES CBC MAC under the MAK, zero padded, in hex. */
    private static String mac(String hex) throws Exception {
        byte[] data = CodecUtil.hexToBytes(hex);
        byte[] out = crypt(Cipher.ENCRYPT_MODE, MAK, Arrays.copyOf(data, (data.length + 7) / 8 * 8), true);
        return CodecUtil.bytesToHex(Arrays.copyOfRange(out, out.length - 8, out.length));
    }

    private static byte[] crypt(int mode, String hexKey, byte[] data, boolean cbc) throws Exception {
        byte[] key = CodecUtil.hexToBytes(hexKey);
        String alg = key.length == 8 ? "DES" : "DESede";
        if (key.length == 16) {
            key = CodecUtil.hexToBytes(hexKey + hexKey.substring(0, 16));
        }
        Cipher cipher = Cipher.getInstance(alg + (cbc ? "/CBC/NoPadding" : "/ECB/NoPadding"));
        if (cbc) {
            cipher.init(mode, new SecretKeySpec(key, alg), new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(mode, new SecretKeySpec(key, alg));
        }
        return cipher.doFinal(data);
    }

    /** Idles the main looper, where the controller's handler reports, until done or 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static class Recorder implements SwiperCallback {
        final List<String> events = new CopyOnWriteArrayList<>();
        volatile List<DeviceInfo> devices;
        volatile Map<String, String> info, card;

        public void onScanStarted() { events.add("scanStarted"); }
        public void onDevicesFound(List<DeviceInfo> found) { devices = found; }
        public void onScanFinished() { events.add("scanFinished"); }
        public void onDeviceConnected() { events.add("connected"); }
        public void onConnectFailed() { events.add("connectFailed"); }
        public void onDeviceDisconnected() { events.add("disconnected"); }
        public void onDeviceNotConnected() { events.add("notConnected"); }
        public void onDeviceInfoReceived(Map<String, String> received) { info = received; }
        public void onWaitingForCard() { events.add("waitingForCard"); }
        public void onCardDataReceived(Map<String, String> data) { card = data; }
        public void onSwipeFailed() { events.add("swipeFailed"); }
        public void onCancelled() { events.add("cancelled"); }
        public void onError(int errorCode) { events.add("error " + errorCode); }
    }
}
