package com.bbpos.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bbpos.dispatch.EmvAudioReader;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The newer readers' SDK on its own: its rules and error paths over a serial line that the test
 * plays the reader on, and an older audio reader handed to the BBposEmv SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControllerTest {
    private final List<Object[]> events = new ArrayList<Object[]>();
    private DeviceController controller;
    private final LinkedBlockingQueue<Integer> fromHost = new LinkedBlockingQueue<Integer>();
    private PipedOutputStream toHost;

    @Before
    public void build() {
        ReaderListener listener = (ReaderListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReaderListener.class}, (proxy, method, args) -> {
                    synchronized (events) {
                        events.add(new Object[] {method.getName(), args});
                    }
                    return null;
                });
        controller = new DeviceController(RuntimeEnvironment.getApplication(), listener);
    }

    @After
    public void release() {
        if (controller.getMode() == ConnectionType.SERIAL) {
            CommController.resetMode(ConnectionType.SERIAL);
        }
        controller.release();
        if (DeviceController.audioDevice != null) {
            DeviceController.audioDevice.release();
            DeviceController.audioDevice = null;
        }
    }

    private Object[] await(String name) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (Object[] event : events) {
                    if (event[0].equals(name)) {
                        events.remove(event);
                        return (Object[]) event[1];
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
        throw new AssertionError("no " + name);
    }

    private void serialLine() throws IOException {
        toHost = new PipedOutputStream();
        controller.startSerialStreams(new PipedInputStream(toHost), new OutputStream() {
            public void write(int b) {
                fromHost.add(b & 0xFF);
            }
        });
    }

    /** The next frame the host sends, as [code, TLV hex]. */
    private String[] frame() throws InterruptedException {
        byte[] head = new byte[6];
        for (int i = 0; i < 6; i++) {
            head[i] = (byte) (int) fromHost.poll(5, TimeUnit.SECONDS);
        }
        byte[] rest = new byte[((head[4] & 0xFF) << 8 | (head[5] & 0xFF)) + 1];
        for (int i = 0; i < rest.length; i++) {
            rest[i] = (byte) (int) fromHost.poll(5, TimeUnit.SECONDS);
        }
        byte[] data = new byte[rest.length - 1];
        System.arraycopy(rest, 0, data, 0, data.length);
        return new String[] {HexUtil.bytesToHex(new byte[] {head[0], head[1]}), HexUtil.bytesToHex(data)};
    }

    private void answer(int code, int p1, String tlv) throws IOException {
        toHost.write(new Apdu(new byte[] {(byte) (code >> 8), (byte) code}, (byte) p1, (byte) 0, HexUtil.hexToBytes(tlv)).getBytes());
    }

    @Test
    public void withoutALinkNothingIsSent() {
        controller.initReader();
        assertEquals(ErrorCode.COMM_LINK_UNINITIALIZED, await("onError")[0]);
        controller.startSerial(); // its native libraries do not load here
        assertEquals(ErrorCode.FAIL_TO_START_SERIAL, await("onError")[0]);
        assertEquals(ConnectionType.NONE, controller.getMode());
    }

    @Test
    public void anOperationHoldsTheReaderUntilItsResult() throws Exception {
        serialLine();
        Hashtable<String, Object> check = new Hashtable<String, Object>();
        check.put("checkCardMode", CardEntryMode.SWIPE);
        check.put("checkCardTimeout", 120);
        controller.setCheckCardMode(check);
        assertEquals("8100", frame()[0]);
        controller.initReader();
        assertEquals(ErrorCode.DEVICE_BUSY, await("onError")[0]);
        answer(0x0102, 0, "01" + "5A0847617390010101195F24022712"); // ICC
        Object[] card = await("onCardResultTable");
        assertEquals(CardResult.ICC, card[0]);
        assertEquals("2712", ((Hashtable<?, ?>) card[1]).get("5F24"));
        controller.initReader();
        assertEquals("8000", frame()[0]);
    }

    @Test
    public void badRepliesAreErrors() throws Exception {
        serialLine();
        controller.sendCommand(); // cancel
        assertEquals("800C", frame()[0]);
        byte[] broken = new Apdu(new byte[] {0, 0x0D}, (byte) 0, (byte) 0, new byte[] {1, 2}).getBytes();
        broken[6] ^= 1;
        toHost.write(broken);
        assertEquals(ErrorCode.CRC_ERROR, await("onError")[0]);
        answer(0x000D, ErrorCode.TIMEOUT.ordinal() + 1, "");
        assertEquals(ErrorCode.TIMEOUT, await("onError")[0]);
    }

    @Test
    public void aValueWithoutATlvFormIsRefusedUnsent() throws Exception {
        serialLine();
        Hashtable<String, Object> amount = new Hashtable<String, Object>();
        amount.put("amount", "12.50");
        amount.put("checkCardTimeout", 300);
        assertFalse(controller.startTransaction(amount));
        assertEquals(ErrorCode.INPUT_INVALID, await("onError")[0]);
        amount.remove("checkCardTimeout");
        assertTrue(controller.startTransaction(amount));
        String[] sent = frame();
        assertEquals("8202", sent[0]);
        assertEquals("9F02" + "05" + HexUtil.bytesToHex("12.50".getBytes()), sent[1]);
    }

    @Test
    public void anOlderAudioReaderIsHandedToTheBBposEmvSdk() {
        EmvAudioReader.plugIn(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        controller.startAudio();
        controller.initReader();
        assertEquals(EmvAudioReader.KSN, ((Hashtable<?, ?>) await("onInfo")[0]).get("emvKsn"));
        assertTrue(DeviceController.audioDevice != null);
    }

    @Test
    public void aFrameTheAudioTrackCannotPlayIsAnError() {
        EmvAudioReader.plugIn(RuntimeEnvironment.getApplication()).newer = true;
        shadowOf(Looper.getMainLooper()).idle();
        controller.startAudio();
        ShadowAudioTrack.enableIllegalStateOnPlay(true);
        controller.initReader();
        assertEquals(ErrorCode.FAIL_TO_START_AUDIO, await("onError")[0]);
    }
}
