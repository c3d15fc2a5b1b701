package com.zenmeza.xswipe.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.common.codec.hex.HexUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Card;
import standin.XposJack;

/** POSManage as the app's Xpos code drives it, through AudioController and AudioDevice to the reader on the jack. */
@RunWith(RobolectricTestRunner.class)
public class POSManageTest {
    private static final String TDK = "11223344556677888877665544332211";
    private static final String PIK = "0123456789ABCDEFFEDCBA9876543210";
    private static final String MAK = "1A2B3C4D5E6F7A8B";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final Listener listener = new Listener();
    private POSManage pm;

    @Before
    public void plugIn() {
        XposJack.plugIn(context, true);
        pm = POSManage.getInstance();
        pm.setListener(context, listener);
        await(() -> listener.opened != null);
    }

    @After
    public void destroy() {
        pm.Destroy();
        System.clearProperty("standin.card");
    }

    @Test
    public void opensOnPlugInAndReadsTheDeviceId() {
        assertTrue(listener.opened);
        byte[] ksn = new byte[8];
        assertEquals(0, pm.getDeviceInfo(new int[2], new String[1], ksn, new byte[9]));
        assertEquals("2016051800001001", HexUtil.toHex(ksn));

        XposJack.pullOut(context);
        await(() -> listener.pulledOut);
        assertFalse(pm.isPluged());
        assertFalse(pm.open());
    }

    @Test
    public void swipesACardThenMakesMacAndPinBlock() throws Exception {
        Card card = Card.load();
        loadKeys();
        assertEquals(0, pm.requestSwipeCard(new byte[8], new int[2]));
        await(() -> listener.cardNo != null);
        assertEquals(card.pan, listener.cardNo);
        String track = HexUtil.toHex(ecb(Cipher.DECRYPT_MODE, TDK, listener.cardData));
        assertEquals(card.track2().replace('=', 'D'), track.replaceAll("F+$", ""));

        String data = "0000001234561200000606" + HexUtil.toHex("12345678".getBytes());
        String[] mac = new String[1];
        assertEquals(0, pm.GetMAC(data, mac));
        assertEquals(HexUtil.toHex(x99(HexUtil.fromHex(data))), mac[0]);
        assertEquals(card.pin, pin(card));
    }

    @Test
    public void readsASecondCardFromItsChip() throws Exception {
        File file = folder.newFile("chip.properties");
        try (FileWriter w = new FileWriter(file)) {
            w.write("pan=4392250012345678\nexpiry=2806\nsequence=02\npin=987654\nchip=true\n");
        }
        System.setProperty("standin.card", file.getPath());
        Card card = Card.load();
        loadKeys();
        assertEquals(0, pm.requestSwipeCard(new byte[8], new int[2]));
        await(() -> listener.icCardNo != null);
        assertTrue(listener.detectedChip);
        assertEquals(card.pan, listener.icCardNo);

        String[] data = new String[1];
        assertEquals(0, pm.getIcCard55Data("1250", "260101", "120000", (byte) 0x02, data));
        assertTrue(data[0], data[0].contains("9F0206000000001250") && data[0].endsWith("5F340102"));
        assertEquals(0, pm.getBankIcCardNo55Data(new byte[8], data));
        assertTrue(data[0], data[0].startsWith("5A08" + card.pan + "5F340102"));
        assertTrue(data[0], data[0].contains(card.track2().replace('=', 'D')));
        assertEquals(card.pin, pin(card));
    }

    @Test
    public void aReaderThatDoesNotAnswerTimesOut() {
        XposJack.plugIn(context, false);
        pm.TIME_OUT_NORMAL = 1;
        long start = System.currentTimeMillis();
        assertEquals(10101, pm.getDeviceInfo(new int[2], new String[1], new byte[8], new byte[9]));
        // the device is closed at the timeout: the wait for the reply's head ends with it
        assertTrue(System.currentTimeMillis() - start < 2500);
    }

    @Test
    public void aLongErrorReplyIsAnError() {
        // the reader does not know the ETC card commands and answers 77 01
        assertEquals(10102, pm.Etc_VerifyPass("123456"));
    }

    /** The working keys as the backend hands them out: under the master key, each with its check value. */
    private void loadKeys() throws Exception {
        StringBuilder keys = new StringBuilder();
        for (String key : new String[]{TDK, PIK, MAK}) {
            keys.append(HexUtil.toHex(ecb(Cipher.ENCRYPT_MODE, Card.masterKey(), HexUtil.fromHex(key))));
            keys.append(HexUtil.toHex(ecb(Cipher.ENCRYPT_MODE, key, new byte[8])).substring(0, 8));
        }
        assertEquals(0, pm.Change_KEY(keys.toString()));
    }

    /** The PIN block as XposSwipeCardTask asks for it, turned back into the PIN. */
    private String pin(Card card) throws Exception {
        StringBuilder sb = new StringBuilder("0600");
        for (char c : card.pin.toCharArray())
            sb.append('0').append(c);
        for (int i = 16 - sb.length() / 2; i > 0; i--)
            sb.append("0F");
        String[] block = new String[1];
        assertEquals(0, pm.GetPinBlock(DES.encrypt(new byte[8], HexUtil.hexToBytes(sb.toString())), block));
        byte[] clear = ecb(Cipher.DECRYPT_MODE, PIK, HexUtil.fromHex(block[0]));
        byte[] pan = HexUtil.fromHex("0000" + card.pan.substring(card.pan.length() - 13, card.pan.length() - 1));
        for (int i = 0; i < 8; i++)
            clear[i] ^= pan[i];
        String field = HexUtil.toHex(clear);
        return field.substring(2, 2 + Integer.parseInt(field.substring(0, 2), 16));
    }

    private static byte[] x99(byte[] data) throws Exception {
        byte[] x = new byte[8];
        for (int at = 0; at < data.length; at += 8) {
            for (int i = 0; i < 8 && at + i < data.length; i++)
                x[i] ^= data[at + i];
            x = ecb(Cipher.ENCRYPT_MODE, MAK, x);
        }
        return x;
    }

    private static byte[] ecb(int mode, String hexKey, byte[] data) throws Exception {
        byte[] key = HexUtil.fromHex(hexKey);
        boolean des = key.length == 8;
        Cipher cipher = Cipher.getInstance(des ? "DES/ECB/NoPadding" : "DESede/ECB/NoPadding");
        byte[] k = des ? key : Arrays.copyOf(key, 24);
        if (!des)
            System.arraycopy(key, 0, k, 16, 8);
        cipher.init(mode, new SecretKeySpec(k, des ? "DES" : "DESede"));
        return cipher.doFinal(data);
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean())
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Like the app's XposListener: opens the reader when it is plugged in. */
    private class Listener implements StatusListener {
        volatile Boolean opened;
        volatile boolean pulledOut, detectedChip;
        volatile String cardNo, icCardNo;
        volatile byte[] cardData;

        public void onPlugin() {
            opened = pm.open();
        }

        public void onPlugout() {
            pulledOut = true;
        }

        public void onError(int errorCode) {
        }

        public void onCardNum(String no) {
            cardNo = no;
        }

        public void onCardData(byte[] data) {
            cardData = data;
        }

        public void onCardInfo(String no, byte[] data) {
        }

        public void onDetectICCard() {
            detectedChip = true;
        }

        public void onICCard(String no) {
            icCardNo = no;
        }

        public void onStartAdapte() {
        }

        public void onAdapteFinsh(boolean success) {
        }
    }
}
