package com.pos.device.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.d.c.d.a.crypto.CryptoUsage;
import com.d.c.d.a.tlv.CardData;
import com.d.c.d.a.tlv.NumberSink;
import com.d.c.d.a.tlv.TlvCodec;
import com.d.c.d.a.tlv.TlvListener;
import com.d.e.terminal.TransactionPacker;
import com.melnonex.device.DeviceProvider;
import com.mpos.core.tlv.Storage;
import com.pos.api.DeviceType;
import com.pos.api.module.common.swipe.SwipeResult;
import com.sdk.core.util.ByteUtil;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Card;

/**
 * The NposEmv jobs from DeviceManager, called as the app calls it, against the reader stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    private static final byte[] DATA_KEY = bytes("1111111111111111FEDCBA9876543210");
    private static final byte[] PIN_KEY = bytes("0123456789ABCDEF0123456789ABCDEF");
    private static final byte[] MAC_KEY = bytes("89ABCDEF01234567");

    private final List<Object[]> heard = new ArrayList<Object[]>();
    private final Callback listener = new Callback() {
        public void onConnected() { heard.add(new Object[]{"connected"}); }
        public void onDisconnected() { heard.add(new Object[]{"disconnected"}); }
        public void onTimeout() { heard.add(new Object[]{"key loaded"}); }
        public void onError(ErrorType type, String error) { heard.add(new Object[]{"error", type, error}); }
        public void onData(String pan, String track, String sequence, String expiry, byte[] tlv) {
            heard.add(new Object[]{"chip data", pan, track, sequence, expiry, tlv});
        }
        public void onResult(ReadType type, SwipeResult result) { heard.add(new Object[]{"card", type, result}); }
        public void onSend(byte[] pinBlock) { heard.add(new Object[]{"pin block", pinBlock}); }
        public void onReceive(byte[] mac) { heard.add(new Object[]{"mac", mac}); }
    };
    private DeviceManager reader;
    private boolean connected;
    private File chipCard;

    /** init, connect and the three working keys, as DectectDeviceActivity and KeyEncryptThread do. */
    private void connectAndLoadKeys() throws Exception {
        reader = DeviceManager.init(RuntimeEnvironment.getApplication(), listener);
        reader.disconnect();
        await("connected");
        connected = true;
        reader.loadKey(CryptoUsage.DATAENCRYPT, 1, 2, underMasterKey(DATA_KEY), null);
        reader.loadKey(CryptoUsage.PININPUT, 1, 3, underMasterKey(PIN_KEY), null);
        reader.loadKey(CryptoUsage.MAC, 1, 4, underMasterKey(MAC_KEY), null);
        for (int i = 0; i < 3; i++) {
            await("key loaded");
        }
    }

    private void presentChipCard() throws Exception {
        chipCard = File.createTempFile("chip", ".properties");
        try (FileWriter out = new FileWriter(chipCard)) {
            out.write("pan=6217001234567890128\nexpiry=2702\nholder=ZHANG/SAN\nserviceCode=201\nsequence=02\n"
                    + "discretionary=12345\npin=654321\nchip=true\n");
        }
        System.setProperty("standin.card", chipCard.getPath());
    }

    @After
    public void disconnect() throws Exception {
        if (chipCard != null) {
            System.clearProperty("standin.card");
            chipCard.delete();
        }
        if (connected) {
            reader.disconnectAudio();
            await("disconnected");
        }
    }

    @Test
    public void readsASwipedCard() throws Exception {
        connectAndLoadKeys();
        Card card = Card.load();
        reader.send(2, "1.00");
        Object[] read = await("card");
        assertEquals(ReadType.MCR, read[1]);
        SwipeResult result = (SwipeResult) read[2];
        assertEquals(card.pan, result.getAccount().getPan());
        assertEquals(card.track2(), new String(result.getData(), StandardCharsets.US_ASCII));
        assertEquals(card.expiry, result.getExpiryDate());
        assertEquals(card.serviceCode, result.getServiceCode());
    }

    @Test
    public void readsAChipCardThroughEmv() throws Exception {
        presentChipCard();
        connectAndLoadKeys();
        reader.send(2, "12.34");
        assertEquals(ReadType.IC, await("card")[1]);
        reader.startEmv();
        Object[] chip = await("chip data");
        assertEquals("6217001234567890128", chip[1]);
        assertEquals("6217001234567890128D270220112345", chip[2]);
        assertEquals("02", chip[3]);
        assertEquals("270228", chip[4]);
        assertTrue(ByteUtil.toHex((byte[]) chip[5]).contains("9F0206000000001234"));
    }

    @Test
    public void emvApprovedOfflineEndsTheTransaction() throws Exception {
        presentChipCard();
        connectAndLoadKeys();
        reader.send(2, "5.00");
        await("card");
        final BlockingQueue<CardData> approved = new LinkedBlockingQueue<CardData>();
        TlvCodec emv = (TlvCodec) DeviceProvider.getInstance().getDeviceInfo().open(DeviceType.COMMON_EMV);
        emv.encode(new TlvListener() {
            public void onRead(NumberSink sink, CardData data) { }
            public void onWrite(NumberSink sink, CardData data) { }
            public void onDelete(NumberSink sink, CardData data) { }
            public void onUpdate(NumberSink sink, CardData data) { }
            public void onError(NumberSink sink, Exception ex) { }
            public void onComplete(CardData cardData) { }
            public void onResult(boolean success, CardData data) {
                if (success) {
                    approved.add(data);
                }
            }
        }).accept(1, 1, new BigDecimal("5.00"), false);
        CardData data = approved.poll(5, TimeUnit.SECONDS);
        assertEquals(Integer.valueOf(1), data.getProcessCode());
        assertEquals("000000000500", data.getAuthAmount());
    }

    /** The chip data handed to the app is TLV: a full read runs past 400 bytes, and a pad byte may end it. */
    @Test
    public void chipDataOfAFullReadIsPackedAndReadBack() {
        byte[] icc = new byte[300];
        Arrays.fill(icc, (byte) 0x9F);
        Storage packed = ByteUtil.newStorage();
        packed.addValue(149, icc);
        packed.addString(40742, "6217001234567890128D270220112345");
        packed.addValue(40755, new byte[128]);
        byte[] tlv = packed.encode();
        assertTrue(tlv.length > 400);
        Storage read = ByteUtil.newStorage();
        read.parse(Arrays.copyOf(tlv, tlv.length + 1));
        assertArrayEquals(icc, read.getValue(149));
        assertArrayEquals(new byte[128], read.getValue(40755));
    }

    /** The reader's trade data keeps every digit: a PAN's padding F goes, a serial's last F stays, a 12-digit other amount packs. */
    @Test
    public void chipDataKeepsEveryDigitOfItsFields() {
        Storage reply = ByteUtil.newStorage();
        reply.addString(0x5a, "6217001234567890128F");
        reply.addValue(0x9f1e, "0000000O".getBytes(StandardCharsets.US_ASCII));
        reply.addString(0x9f02, "000000001234");
        reply.addString(0x9f03, "100000000000");
        for (int tag : new int[] {0x9a, 0x9c, 0x5f2a, 0x9f1a, 0x9f35}) { // the rest a reply holds
            reply.addString(tag, "00");
        }
        CardData data = ByteUtil.createCipher().decryptInto(reply.encode(), CardData.class, null);
        assertEquals("6217001234567890128", data.getPan());
        assertEquals("303030303030304F", data.getCardholderName());
        assertArrayEquals(bytes("100000000000"), TransactionPacker.pack(data).getValue(0x9f03));
    }

    @Test
    public void encryptsThePinUnderThePinKey() throws Exception {
        connectAndLoadKeys();
        Card card = Card.load();
        reader.send(3, card.pan, card.pin);
        byte[] block = des(Cipher.DECRYPT_MODE, PIN_KEY, (byte[]) await("pin block")[1]);
        byte[] pan = bytes("0000" + card.pan.substring(card.pan.length() - 13, card.pan.length() - 1));
        for (int i = 0; i < 8; i++) {
            block[i] ^= pan[i];
        }
        assertEquals("06" + card.pin + "FFFFFFFF", ByteUtil.toHex(block));
    }

    @Test
    public void macsUnderTheMacKey() throws Exception {
        connectAndLoadKeys();
        byte[] data = new byte[300]; // past 255 bytes, so both bytes of the frame length count
        Arrays.fill(data, (byte) 0x5A);
        data[299] = 1;
        reader.send(4, data);
        byte[] folded = new byte[8];
        for (int i = 0; i < data.length; i++) {
            folded[i % 8] ^= data[i];
        }
        byte[] text = ByteUtil.toHex(folded).getBytes(StandardCharsets.US_ASCII);
        byte[] half = des(Cipher.ENCRYPT_MODE, MAC_KEY, Arrays.copyOf(text, 8));
        for (int i = 0; i < 8; i++) {
            half[i] ^= text[8 + i];
        }
        byte[] mac = ByteUtil.toHex(des(Cipher.ENCRYPT_MODE, MAC_KEY, half)).substring(0, 8).getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(mac, (byte[]) await("mac")[1]);
    }

    @Test
    public void refusesAKeyWhoseCheckValueDiffers() throws Exception {
        connectAndLoadKeys();
        reader.loadKey(CryptoUsage.MAC, 1, 4, underMasterKey(PIN_KEY), new byte[]{1, 2, 3, 4});
        assertEquals("加载工作密钥失败", await("error")[2]);
    }

    @Test
    public void disconnectsAndThenRefusesJobs() throws Exception {
        connectAndLoadKeys();
        reader.disconnectAudio();
        await("disconnected");
        connected = false;
        reader.send(4, new byte[8]);
        assertEquals(ErrorType.DISCONNECT, await("error")[1]);
    }

    @Test
    public void withNoReaderJobsReportDisconnectedAndNothingConnects() throws Exception {
        System.setProperty("standin.reader", "none");
        try {
            reader = DeviceManager.init(RuntimeEnvironment.getApplication(), listener);
            long start = System.currentTimeMillis();
            reader.disconnect();
            reader.loadKey(CryptoUsage.MAC, 1, 4, underMasterKey(MAC_KEY), null);
            assertEquals(ErrorType.DISCONNECT, await("error")[1]);
            // the SDK waits 15 s for a reader in the jack, then gives up and says so
            while (System.currentTimeMillis() - start < 16000) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            assertEquals("连接设备失败", await("error")[2]);
            assertNull(find("connected"));
            reader.startEmv();
            assertEquals("IC卡交易失败", await("error")[2]);
        } finally {
            System.clearProperty("standin.reader");
        }
    }

    private Object[] find(String name) {
        for (Object[] event : heard) {
            if (event[0].equals(name)) {
                heard.remove(event);
                return event;
            }
        }
        return null;
    }

    private Object[] await(String name) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] event = find(name);
            if (event != null) {
                return event;
            }
            Thread.sleep(20);
        }
        List<String> names = new ArrayList<String>();
        for (Object[] event : heard) {
            names.add(Arrays.toString(event));
        }
        fail("no " + name + ", heard " + names);
        return null;
    }

    private static byte[] underMasterKey(byte[] key) throws Exception {
        return des(Cipher.ENCRYPT_MODE, bytes(Card.masterKey()), key);
    }

    private static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        byte[] parts = new byte[24];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = key[i % key.length];
        }
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(parts, "DESede"));
        return cipher.doFinal(data);
    }

    private static byte[] bytes(String hex) {
        return ByteUtil.toBytes(hex);
    }
}
