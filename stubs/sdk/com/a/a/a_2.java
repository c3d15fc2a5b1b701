package com.a.a;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.Card;

/**
 * Stand-in, not the vendor's code: the vendor's audio-modem controller of the NposEmv card reader,
 * with a plain reader behind it. It reassembles each frame the SDK writes (STX, length, command,
 * sign, serial, body, ETX, LRC over length..ETX; body fields a two-byte length and a value each)
 * and answers it as the reader would: working keys arrive encrypted under Card.masterKey() and are
 * kept by index; PIN blocks (ANSI X9.8 format 0) and MACs (the ECB MAC) are made under them; card
 * reads and the EMV kernel's steps present the card of standin.Card, tracks in clear. With
 * -Dstandin.reader=none no reader is plugged into the jack.
 */
public class a_2 {
    private static final String KSN = "FFFF0123456789A00001";
    private static final HexFormat HEX = HexFormat.of().withUpperCase();
    /** Working keys by index, kept like the reader's secure memory across connections. */
    private static final Map<Integer, byte[]> keys = new ConcurrentHashMap<Integer, byte[]>();
    private static int transactionCounter;

    private final c listener;
    private final boolean plugged = !"none".equals(System.getProperty("standin.reader"));
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public a_2(Context context, c listener) {
        this.listener = listener;
    }

    /** Whether a reader is plugged into the jack. */
    public boolean d() {
        return plugged;
    }

    /** Starts the modem; the reader is up at once. */
    public void b() {
        listener.c();
    }

    /** Stops the modem. */
    public void c() {
    }

    /** Releases the controller. */
    public void a() {
    }

    /** Bytes to the reader; every whole frame among them is answered. */
    public synchronized void a(byte[] data) {
        received.write(data, 0, data.length);
        byte[] in = received.toByteArray();
        int start = 0;
        while (in.length - start >= 3) {
            if (in[start] != 0x02) {
                start++;
                continue;
            }
            int len = (in[start + 1] & 0xFF) << 8 | in[start + 2] & 0xFF;
            if (in.length - start < len + 5) {
                break;
            }
            byte lrc = 0;
            for (int i = start + 1; i <= start + len + 3; i++) {
                lrc ^= in[i];
            }
            if (in[start + len + 3] == 0x03 && in[start + len + 4] == lrc) {
                answer(Arrays.copyOfRange(in, start + 3, start + 5), in[start + 6],
                        fields(Arrays.copyOfRange(in, start + 7, start + len + 3)));
            }
            start += len + 5;
        }
        received.reset();
        received.write(in, start, in.length - start);
    }

    private void answer(byte[] command, byte serial, byte[][] f) {
        byte[] body;
        try {
            body = reply(command[0] << 8 | command[1] & 0xFF, f);
        } catch (Exception e) {
            body = body(new byte[]{(byte) 0xFF});
        }
        byte[] frame = new byte[body.length + 9];
        frame[0] = 0x02;
        frame[1] = (byte) ((body.length + 4) >> 8);
        frame[2] = (byte) (body.length + 4);
        frame[3] = command[0];
        frame[4] = command[1];
        frame[5] = 0x2F;
        frame[6] = serial;
        System.arraycopy(body, 0, frame, 7, body.length);
        frame[frame.length - 2] = 0x03;
        for (int i = 1; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        listener.a(frame, 0);
    }

    private byte[] reply(int command, byte[][] f) throws Exception {
        byte[] none = new byte[0];
        byte[] ok = {0};
        Card card = Card.load();
        switch (command & 0xFFFF) {
            case 0x1A05: { // load a working key: usage, master key index, key index, key, check value
                byte[] key = des(Cipher.DECRYPT_MODE, bytes(Card.masterKey()), f[3]);
                byte[] check = des(Cipher.ENCRYPT_MODE, key, new byte[8]);
                if (!Arrays.equals(f[4], Arrays.copyOf(check, f[4].length))) {
                    return body(ascii("01"));
                }
                keys.put(f[2][0] & 0xFF, key);
                return body(ascii("00"), check);
            }
            case 0x1A16: { // PIN block: key index, type, account mode, account, key, max length, extra, PIN
                byte[] key = keys.get(f[0][0] & 0xFF);
                String pin = new String(f[7], StandardCharsets.US_ASCII);
                String pan = new String(f[3], StandardCharsets.US_ASCII).replace("F", "");
                if (key == null || pin.length() < 4 || pin.length() > (f[5][0] & 0xFF)) {
                    return body(new byte[]{1});
                }
                byte[] block = bytes(("0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFF").substring(0, 16));
                byte[] panField = bytes("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
                for (int i = 0; i < 8; i++) {
                    block[i] ^= panField[i];
                }
                return body(ok, des(Cipher.ENCRYPT_MODE, key, block), bytes(KSN));
            }
            case 0x1A04: { // MAC: key index, type, algorithm (2 = ECB), block flag, data, key
                byte[] key = keys.get(f[0][0] & 0xFF);
                if (key == null || f[2][0] != 2) {
                    return body(new byte[]{1});
                }
                return body(ok, none, ecbMac(key, f[4]));
            }
            case 0x1102: { // read a card: modes (1 swipe, 2 chip, 4 contactless), timeout, ...
                int found = card.chip ? 2 : 1;
                if ((f[0][0] & found) == 0) {
                    return body(new byte[]{0x11});
                }
                return body(new byte[]{(byte) found}, pan(card), card.chip ? none : ascii(card.track1()),
                        card.chip ? none : ascii(card.track2()), none, ascii(card.expiry + card.serviceCode),
                        bytes(KSN), none);
            }
            case 0xD105: { // the chip's second-track data (mode 0x12)
                if (!card.chip || f[1][0] != 0x12) {
                    return body(new byte[]{1});
                }
                String track2 = card.pan + "D" + card.expiry + card.serviceCode + card.discretionary;
                return body(ok, pan(card), MessageDigest.getInstance("SHA-1").digest(ascii(card.pan)), f[1], none,
                        bytes(track2.length() % 2 == 0 ? track2 : track2 + "F"), none, ascii(card.expiry),
                        ascii(card.serviceCode), bytes(KSN), none);
            }
            case 0x1C05:
            case 0x1C06:
                return body(kernel(command & 0xFFFF, card, tlv(f[0])));
            default: // end of transaction, idle, PIN pad: acknowledged
                return body(ok);
        }
    }

    /**
     * One EMV kernel step. Process code (DF75): 3 go online and 1 approved offline after the
     * processing step (read mode 6, online flag DF72), 0 go on after any other step, 1 after the
     * issuer's answer (1C 06), 255 when the card has no chip. The answer holds the tags the
     * request lists in DF35.
     */
    private byte[] kernel(int command, Card card, Map<Integer, byte[]> request) throws Exception {
        int step = request.containsKey(0xDF71) ? request.get(0xDF71)[0] : 0;
        boolean online = request.containsKey(0xDF72) && request.get(0xDF72)[0] == 1;
        int code = command == 0x1C06 ? 1 : !card.chip ? 255 : step != 6 ? 0 : online ? 3 : 1;
        String amount = request.containsKey(0x9F02) ? HEX.formatHex(request.get(0x9F02)) : "0";
        String other = request.containsKey(0x9F03) ? HEX.formatHex(request.get(0x9F03)) : "0";
        byte[] unpredictable = new byte[4];
        new SecureRandom().nextBytes(unpredictable);
        int counter = ++transactionCounter;
        byte[] folded = new byte[8];
        byte[] signed = concat(bytes(String.format("%12s", amount).replace(' ', '0')), unpredictable,
                new byte[]{(byte) (counter >> 8), (byte) counter});
        for (int i = 0; i < signed.length; i++) {
            folded[i % 8] ^= signed[i];
        }
        Map<Integer, byte[]> data = new LinkedHashMap<Integer, byte[]>();
        data.put(0x5A, pan(card));
        data.put(0x5F34, bytes(card.sequence));
        data.put(0x5F24, bytes(YearMonth.parse(card.expiry, DateTimeFormatter.ofPattern("yyMM"))
                .atEndOfMonth().format(DateTimeFormatter.ofPattern("yyMMdd"))));
        data.put(0x9F26, des(Cipher.ENCRYPT_MODE, bytes(Card.masterKey()), folded));
        data.put(0x9F27, new byte[]{(byte) (code == 3 ? 0x80 : 0x40)});
        data.put(0x9F10, bytes("07010103A00000"));
        data.put(0x9F37, unpredictable);
        data.put(0x9F36, new byte[]{(byte) (counter >> 8), (byte) counter});
        data.put(0x9F41, new byte[]{0, 0, (byte) (counter >> 8), (byte) counter});
        data.put(0x95, new byte[5]);
        data.put(0x9A, bytes(new SimpleDateFormat("yyMMdd").format(new Date())));
        data.put(0x9C, request.containsKey(0x9C) ? request.get(0x9C) : new byte[]{0});
        data.put(0x9F02, bytes(String.format("%12s", amount).replace(' ', '0')));
        data.put(0x9F03, bytes(String.format("%12s", other).replace(' ', '0')));
        data.put(0x5F2A, bytes("0156"));
        data.put(0x9F1A, bytes("0156"));
        data.put(0x82, bytes("7C00"));
        data.put(0x84, bytes("A000000333010101"));
        data.put(0x9F34, bytes("420300"));
        data.put(0x9F35, bytes("22"));
        data.put(0x9F33, bytes("E0E1C8"));
        data.put(0x9F09, bytes("0030"));
        data.put(0x9F1E, ascii("00000001"));
        data.put(0xDF75, new byte[]{(byte) code});
        List<Integer> wanted = new ArrayList<Integer>(data.keySet());
        if (request.containsKey(0xDF35)) {
            wanted.clear();
            byte[] list = request.get(0xDF35);
            for (int[] at = {0}; at[0] < list.length; ) {
                wanted.add(tag(list, at));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Integer tag : wanted) {
            byte[] value = data.get(tag);
            if (value != null) {
                out.write(tag > 0xFF ? new byte[]{(byte) (tag >> 8), (byte) (int) tag} : new byte[]{(byte) (int) tag});
                out.write(value.length < 0x80 ? new byte[]{(byte) value.length} : new byte[]{(byte) 0x81, (byte) value.length});
                out.write(value);
            }
        }
        return out.toByteArray();
    }

    /** The account as ten BCD bytes, padded with F. */
    private static byte[] pan(Card card) {
        return bytes((card.pan + "FFFFFFFFFFFFFFFFFFFF").substring(0, 20));
    }

    /** The ECB MAC: the data's 8-byte blocks XORed, spelt out in hex, enciphered in two halves. */
    private static byte[] ecbMac(byte[] key, byte[] data) throws Exception {
        byte[] folded = new byte[8];
        for (int i = 0; i < data.length; i++) {
            folded[i % 8] ^= data[i];
        }
        byte[] text = ascii(HEX.formatHex(folded));
        byte[] half = des(Cipher.ENCRYPT_MODE, key, Arrays.copyOf(text, 8));
        for (int i = 0; i < 8; i++) {
            half[i] ^= text[8 + i];
        }
        return Arrays.copyOf(ascii(HEX.formatHex(des(Cipher.ENCRYPT_MODE, key, half))), 8);
    }

    /** Triple DES, ECB; a single or double length key is spread to three parts. */
    private static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        byte[] parts = new byte[24];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = key[i % key.length];
        }
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(parts, "DESede"));
        return cipher.doFinal(data);
    }

    private static byte[][] fields(byte[] body) {
        List<byte[]> fields = new ArrayList<byte[]>();
        for (int at = 0; at + 2 <= body.length; ) {
            int len = (body[at] & 0xFF) << 8 | body[at + 1] & 0xFF;
            fields.add(Arrays.copyOfRange(body, at + 2, at + 2 + len));
            at += 2 + len;
        }
        return fields.toArray(new byte[0][]);
    }

    private static byte[] body(byte[]... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] field : fields) {
            out.write(field.length >> 8);
            out.write(field.length);
            out.write(field, 0, field.length);
        }
        return out.toByteArray();
    }

    private static Map<Integer, byte[]> tlv(byte[] data) {
        Map<Integer, byte[]> items = new LinkedHashMap<Integer, byte[]>();
        for (int[] at = {0}; at[0] < data.length; ) {
            int tag = tag(data, at);
            int len = data[at[0]++] & 0xFF;
            if (len > 0x80) {
                int count = len & 0x7F;
                for (len = 0; count-- > 0; ) {
                    len = len << 8 | data[at[0]++] & 0xFF;
                }
            }
            items.put(tag, Arrays.copyOfRange(data, at[0], at[0] + len));
            at[0] += len;
        }
        return items;
    }

    /** A BER tag at at[0]: more bytes follow a first byte whose low five bits are all set. */
    private static int tag(byte[] data, int[] at) {
        int first = data[at[0]++] & 0xFF;
        int tag = first;
        if ((first & 0x1F) == 0x1F) {
            byte next;
            do {
                next = data[at[0]++];
                tag = tag << 8 | next & 0xFF;
            } while ((next & 0x80) != 0);
        }
        return tag;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] bytes(String hex) {
        return HexFormat.of().parseHex(hex);
    }
}
