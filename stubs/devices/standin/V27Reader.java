package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stand-in for the V27 Bluetooth card reader that com.zaldalia's SwiperController drives (a device,
 * not rebuilt). It is a bonded Bluetooth device served through Robolectric's Bluetooth shadows: it
 * takes the RFCOMM socket that ShadowBluetoothDevice hands out, reads the "LK" frames the SDK writes
 * (LK lenH lenL '/' cmd sub seq TLV... ETX LRC) and answers each by its meaning, with status "00"
 * and TLV data, presenting the card of Card.load(). While the adapter discovers, it announces
 * itself with ACTION_FOUND, as a reader in range does. When the SDK ends the link, the reader, still
 * on, waits for the next one.
 * Working keys (1E/04) come as MAK(16)+KCV(4), TDK(8)+KCV(4), PIK(16)+KCV(4), each key 3DES-ECB
 * encrypted under Card.masterKey(), the KCV being the key's encryption of eight zero bytes; keys
 * that fail it are refused. Tracks go out DES-ECB encrypted under the TDK ('=' as D, F padded),
 * PIN blocks as ISO 9564 format 0 under the PIK, MACs as 3DES CBC MACs under the MAK in hex text,
 * and a chip card's ARQC as a 3DES CBC MAC of its transaction data under the master key.
 */
public final class V27Reader {
    public static final String ADDRESS = "20:17:05:27:00:01";
    public static final String NAME = "V27-0001";
    public static final String SERIAL = "V27170500001";
    public static final String KSN = "27170500001000000001";

    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String STATUS_OK = "00", STATUS_NO_KEY = "06", STATUS_NO_CARD = "09",
            STATUS_BAD_REQUEST = "01";

    private final Context context;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final BluetoothDevice device;
    private BluetoothSocket socket;
    private PipedOutputStream feeder;
    private final BlockingQueue<byte[]> requests = new LinkedBlockingQueue<>();
    private volatile boolean on = true, powered = true;
    private byte[] pik, mak, tdk;
    private Card card;
    private int transactions;

    private V27Reader(Context context) throws IOException {
        this.context = context;
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        link();
    }

    /** A fresh socket for the SDK's next link: Robolectric hands every RFCOMM socket out as this one. */
    private void link() throws IOException {
        ShadowBluetoothDevice.reset();
        socket = device.createRfcommSocketToServiceRecord(SPP);
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override public void write(int b) { write(new byte[] {(byte) b}, 0, 1); }
            @Override public void write(byte[] b, int off, int len) { requests.add(Arrays.copyOfRange(b, off, off + len)); }
            @Override public void flush() { }
            @Override public void close() { on = false; }
        });
        feeder = shadowOf(socket).getInputStreamFeeder();
    }

    /** Switches the reader on: it serves its socket until the SDK closes it or close() is called. */
    public static V27Reader start(Context context) throws IOException {
        V27Reader reader = new V27Reader(context);
        Thread thread = new Thread(reader::serve, "V27Reader");
        thread.setDaemon(true);
        thread.start();
        return reader;
    }

    /** The reader turns the connection away: the SDK's connect fails. */
    public void turnAway() throws IOException {
        shadowOf(socket).setConnectException(new IOException("connection refused"));
        socket.close();
    }

    /** Switches the reader off; its end of the link ends. */
    public void close() {
        powered = on = false;
    }

    private void serve() {
        try {
            while (powered) {
                serveLink();
                // the SDK let its link go: the reader, still on, waits for the next one
                if (powered) {
                    link();
                    on = true;
                }
            }
        } catch (IOException e) {
            powered = false;
        }
    }

    private void serveLink() {
        requests.clear();
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        boolean announced = false;
        try {
            while (on) {
                if (!socket.isConnected() && device.createRfcommSocketToServiceRecord(SPP) != socket) {
                    // the socket Robolectric hands out is another reader's now: this one is gone
                    close();
                }
                boolean discovering = adapter.isDiscovering();
                if (discovering && !announced) {
                    Intent found = new Intent(BluetoothDevice.ACTION_FOUND)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_NAME, NAME);
                    new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(found));
                }
                announced = discovering;
                byte[] chunk = requests.poll(50, TimeUnit.MILLISECONDS);
                if (chunk == null) continue;
                pending.write(chunk);
                byte[] bytes = pending.toByteArray();
                while (bytes.length >= 4 && bytes.length >= ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF) + 6) {
                    int total = ((bytes[2] & 0xFF) << 8) + (bytes[3] & 0xFF) + 6;
                    byte[] reply = answer(Arrays.copyOf(bytes, total));
                    if (reply != null) {
                        feeder.write(reply);
                        feeder.flush();
                    }
                    bytes = Arrays.copyOfRange(bytes, total, bytes.length);
                }
                pending.reset();
                pending.write(bytes);
            }
        } catch (IOException | InterruptedException | GeneralSecurityException e) {
            // the link is gone
        } finally {
            try {
                feeder.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The reply to one frame, or null for a frame that is not well formed (a reader ignores it). */
    private byte[] answer(byte[] frame) throws IOException, GeneralSecurityException {
        int len = frame.length - 6;
        byte lrc = 0;
        for (int i = 2; i < frame.length - 1; i++) lrc ^= frame[i];
        if (frame[0] != 'L' || frame[1] != 'K' || frame[len + 4] != 3 || lrc != frame[frame.length - 1] || len < 4) {
            return null;
        }
        Map<String, byte[]> request = parseTlv(Arrays.copyOfRange(frame, 8, len + 4));
        Map<String, byte[]> reply = new LinkedHashMap<>();
        String status;
        try {
            status = request == null ? STATUS_BAD_REQUEST : respond(frame[5] & 0xFF, frame[6] & 0xFF, request, reply);
        } catch (RuntimeException e) {      // a request without the data its command needs
            reply.clear();
            status = STATUS_BAD_REQUEST;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(new byte[] {'/', frame[5], frame[6], frame[7]});
        data.write(ascii(status));
        data.write(tlv(reply));
        return frame(data.toByteArray());
    }

    /** Does what one command asks, puts the reply's items in reply and gives the status. */
    private String respond(int cmd, int sub, Map<String, byte[]> request, Map<String, byte[]> reply)
            throws IOException, GeneralSecurityException {
        String status = STATUS_OK;
        if (cmd == 0xF1 && sub == 0x01) {            // serial number and KSN
            reply.put("01", ascii(SERIAL));
            byte[] ksn = Arrays.copyOf(ascii(KSN), 24);
            Arrays.fill(ksn, KSN.length(), ksn.length, (byte) 0xFF);
            reply.put("06", ksn);
        } else if (cmd == 0x1E && sub == 0x04) {            // working keys
            status = loadKeys(request.get("01")) ? STATUS_OK : STATUS_NO_KEY;
        } else if (cmd == 0xD1 && sub == 0x21) {            // wait for a card
            card = Card.load();
            reply.put("01", new byte[] {(byte) (card.chip ? 2 : 1)});
            reply.put("02", ascii(SERIAL));
        } else if (cmd == 0xD1 && sub == 0x22) {            // read the swiped card
            if (card == null || card.chip) {
                status = STATUS_NO_CARD;
            } else if (tdk == null) {
                status = STATUS_NO_KEY;
            } else {
                reply.put("01", new byte[] {0});
                reply.put("05", hex(padF(card.pan, 2)));
                reply.put("08", new byte[] {(byte) card.track2().length()});
                reply.put("0A", encryptTrack(card.track2()));
            }
        } else if (cmd == 0x1C && sub == 0x05) {            // PBOC transaction on the inserted card
            if (card == null || !card.chip) {
                status = STATUS_NO_CARD;
            } else if (tdk == null) {
                status = STATUS_NO_KEY;
            } else {
                reply.put("01", pboc(parseTlv(request.get("01"))));
            }
        } else if (cmd == 0x1A && sub == 0x21) {            // PIN block of the card read
            if (card == null) {
                status = STATUS_NO_CARD;
            } else if (pik == null) {
                status = STATUS_NO_KEY;
            } else {
                String pin = hexOf(request.get("01")).replace("F", "");
                String pan = card.pan.substring(card.pan.length() - 13, card.pan.length() - 1);
                byte[] block = hex(padF("0" + Integer.toHexString(pin.length()) + pin, 16));
                byte[] panField = hex("0000" + pan);
                for (int i = 0; i < 8; i++) block[i] ^= panField[i];
                reply.put("01", crypt(Cipher.ENCRYPT_MODE, pik, block, false));
            }
        } else if (cmd == 0x1E && sub == 0x05) {            // MAC
            if (mak == null) {
                status = STATUS_NO_KEY;
            } else {
                reply.put("01", ascii(hexOf(mac(mak, request.get("01")))));
            }
        } else if (cmd == 0x1D && sub == 0x08) {            // reset
            pik = mak = tdk = null;
            card = null;
        } else {
            status = STATUS_BAD_REQUEST;
        }
        return status;
    }

    private boolean loadKeys(byte[] keys) throws GeneralSecurityException {
        if (keys == null || keys.length != 52) return false;
        byte[] master = hex(Card.masterKey());
        byte[] newMak = crypt(Cipher.DECRYPT_MODE, master, Arrays.copyOfRange(keys, 0, 16), false);
        byte[] newTdk = crypt(Cipher.DECRYPT_MODE, master, Arrays.copyOfRange(keys, 20, 28), false);
        byte[] newPik = crypt(Cipher.DECRYPT_MODE, master, Arrays.copyOfRange(keys, 32, 48), false);
        if (!checks(newMak, Arrays.copyOfRange(keys, 16, 20)) || !checks(newTdk, Arrays.copyOfRange(keys, 28, 32))
                || !checks(newPik, Arrays.copyOfRange(keys, 48, 52))) {
            return false;
        }
        mak = newMak;
        tdk = newTdk;
        pik = newPik;
        return true;
    }

    private static boolean checks(byte[] key, byte[] kcv) throws GeneralSecurityException {
        return Arrays.equals(Arrays.copyOf(crypt(Cipher.ENCRYPT_MODE, key, new byte[8], false), 4), kcv);
    }

    /** The data elements a chip card and the reader give for the tags that DF35 lists. */
    private byte[] pboc(Map<String, byte[]> request) throws IOException, GeneralSecurityException {
        transactions++;
        byte[] unpredictable = new byte[4];
        new SecureRandom().nextBytes(unpredictable);
        Map<String, byte[]> known = new LinkedHashMap<>();
        known.put("9F02", request.get("9F02"));
        known.put("9F03", request.get("9F03"));
        known.put("9F1A", hex("0156"));
        known.put("95", new byte[5]);
        known.put("5F2A", hex("0156"));
        known.put("9A", request.get("9A"));
        known.put("9C", request.get("9C"));
        known.put("9F37", unpredictable);
        known.put("82", hex("7C00"));
        known.put("9F36", new byte[] {(byte) (transactions >> 8), (byte) transactions});
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        for (byte[] value : known.values()) signed.write(value == null ? new byte[0] : value);
        known.put("9F26", mac(hex(Card.masterKey()), signed.toByteArray()));
        known.put("9F27", new byte[] {(byte) 0x80});
        known.put("9F10", hex("07010103A00000"));
        known.put("9F33", hex("E0E1C8"));
        known.put("9F34", hex("420300"));
        known.put("9F35", hex("22"));
        known.put("9F41", new byte[] {(byte) (transactions >> 8), (byte) transactions});
        known.put("84", hex("A000000333010101"));
        known.put("DF75", new byte[] {9});
        known.put("5A", hex(padF(card.pan, 2)));
        known.put("57", encryptTrack(card.track2()));
        known.put("5F24", hex(YearMonth.parse("20" + card.expiry.substring(0, 2) + "-" + card.expiry.substring(2))
                .atEndOfMonth().toString().substring(2).replace("-", "")));
        known.put("5F34", hex(card.sequence));
        Map<String, byte[]> reply = new LinkedHashMap<>();
        byte[] wanted = request.get("DF35");
        for (int i = 0; wanted != null && i < wanted.length; ) {
            int tagLength = (wanted[i] & 0x1F) == 0x1F ? 2 : 1;
            String tag = hexOf(Arrays.copyOfRange(wanted, i, i + tagLength));
            if (known.get(tag) != null) reply.put(tag, known.get(tag));
            i += tagLength;
        }
        return tlv(reply);
    }

    private byte[] encryptTrack(String track) throws GeneralSecurityException {
        return crypt(Cipher.ENCRYPT_MODE, tdk, hex(padF(track.replace('=', 'D'), 16)), false);
    }

    private static byte[] mac(byte[] key, byte[] data) throws GeneralSecurityException {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, key, Arrays.copyOf(data, (data.length + 7) / 8 * 8), true);
        return Arrays.copyOfRange(out, out.length - 8, out.length);
    }

    /** DES for an 8-byte key, 3DES (K1 K2 K1) for a 16-byte one; ECB, or CBC from a zero IV. */
    private static byte[] crypt(int mode, byte[] key, byte[] data, boolean cbc) throws GeneralSecurityException {
        String alg = key.length == 8 ? "DES" : "DESede";
        byte[] k = key.length == 16 ? Arrays.copyOf(key, 24) : key;
        if (key.length == 16) System.arraycopy(key, 0, k, 16, 8);
        Cipher cipher = Cipher.getInstance(alg + (cbc ? "/CBC/NoPadding" : "/ECB/NoPadding"));
        if (cbc) {
            cipher.init(mode, new SecretKeySpec(k, alg), new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(mode, new SecretKeySpec(k, alg));
        }
        return cipher.doFinal(data);
    }

    private static Map<String, byte[]> parseTlv(byte[] data) {
        Map<String, byte[]> items = new LinkedHashMap<>();
        int i = 0;
        while (data != null && i < data.length) {
            int tagLength = (data[i] & 0x1F) == 0x1F ? 2 : 1;
            if (i + tagLength >= data.length) return null;
            String tag = hexOf(Arrays.copyOfRange(data, i, i + tagLength));
            i += tagLength;
            int len = data[i++] & 0xFF;
            if (len == 0x81 || len == 0x82) {
                int count = len - 0x80;
                if (i + count > data.length) return null;
                for (len = 0; count-- > 0; ) len = (len << 8) + (data[i++] & 0xFF);
            }
            if (i + len > data.length) return null;
            items.put(tag, Arrays.copyOfRange(data, i, i + len));
            i += len;
        }
        return items;
    }

    private static byte[] tlv(Map<String, byte[]> items) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, byte[]> item : items.entrySet()) {
            int len = item.getValue().length;
            out.write(hex(item.getKey()));
            if (len > 255) out.write(new byte[] {(byte) 0x82, (byte) (len >> 8), (byte) len});
            else if (len > 127) out.write(new byte[] {(byte) 0x81, (byte) len});
            else out.write(len);
            out.write(item.getValue());
        }
        return out.toByteArray();
    }

    private static byte[] frame(byte[] data) {
        byte[] frame = new byte[data.length + 6];
        frame[0] = 'L';
        frame[1] = 'K';
        frame[2] = (byte) (data.length >> 8);
        frame[3] = (byte) data.length;
        System.arraycopy(data, 0, frame, 4, data.length);
        frame[data.length + 4] = 3;
        for (int i = 2; i < frame.length - 1; i++) frame[frame.length - 1] ^= frame[i];
        return frame;
    }

    private static String padF(String digits, int multiple) {
        StringBuilder padded = new StringBuilder(digits);
        while (padded.length() % multiple != 0) padded.append('F');
        return padded.toString();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private static String hexOf(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b));
        return hex.toString();
    }
}
