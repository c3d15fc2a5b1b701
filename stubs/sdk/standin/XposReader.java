package standin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in device, not product code: the Xpos audio-jack card reader, as the renveZa link hands it
 * the commands of POSManage (see NativeAudioDataParser for the link). It holds Card.masterKey() and
 * presents the card of Card.load() as soon as a swipe is asked for: a chip card is reported as
 * inserted, any other card as swiped.
 *
 * Every answer ends with the 16-bit sum of its other bytes. Success starts with 90; an error is
 * 77 and a code: 01 unknown command, 03 bad length, 04 no working keys, 06 key check value wrong,
 * 08 no card read. Commands (hex) and their answers:
 * 01 device info: 90, version (2), battery, name (15), serial (8), check values of TDK, PIK, MAK (3 each).
 * 21 working keys: TDK, PIK (16 bytes each), MAK (8), each encrypted under the master key and
 *    followed by its check value (4 bytes, from encrypting zeros); answer 90 00.
 * 03 swipe (8-byte factor): 90 00 00 battery, or 77 09 for a chip card. The swiped card's data
 *    is then handed out on the next poll: 90 00, PAN length, PAN (ASCII), track 2 (digits, '='
 *    as D, F-padded) encrypted with the TDK (3DES ECB).
 * 7D0807 chip card number: 91 00, length, PAN (ASCII).
 * 7D0800 55 data (amount 6, date 3, time 3): 90 00 and EMV tags, 5F34 last.
 * 7D0804 other chip data: 90 00, 5A PAN, 5F34 sequence, 57 track 2 equivalent.
 * 23 PIN (16 bytes under the all-zero DES key: length, 00, one byte a digit, 0F fill):
 *    90 and the ISO 9564 format 0 PIN block with the card's PAN, under the PIK (3DES ECB).
 * 24 MAC (data): 90 and the ANSI X9.9 MAC (DES CBC, zero padding) under the MAK.
 */
public final class XposReader {
    private static final byte[] SERIAL = {0x20, 0x16, 0x05, 0x18, 0x00, 0x00, 0x10, 0x01};
    private static final byte BATTERY = 0x64;
    private static byte[] tdk, pik, mak;
    private static Card card;
    private static byte[] cardData;
    private static int atc;

    private XposReader() {
    }

    /** The answer to one command. */
    public static synchronized byte[] answer(byte[] c) {
        if (c.length == 0)
            return error(0x03);
        switch (c[0]) {
            case 0x01:
                return reply(new byte[]{(byte) 0x90, 0x01, 0x01, BATTERY},
                        Arrays.copyOf("XPOS STAND-IN".getBytes(StandardCharsets.US_ASCII), 15),
                        SERIAL, kcv(tdk, 3), kcv(pik, 3), kcv(mak, 3));
            case 0x21:
                return c.length == 53 ? keys(c) : error(0x03);
            case 0x03:
                return swipe();
            case 0x23:
                return c.length == 17 ? pin(c) : error(0x03);
            case 0x24:
                return mak == null ? error(0x04) : reply(new byte[]{(byte) 0x90}, mac(mak, Arrays.copyOfRange(c, 1, c.length)));
            case 0x7D:
                if (c.length >= 3 && c[1] == 0x08)
                    return chip(c);
        }
        return error(0x01);
    }

    /** The data of the card swiped last, once; null while there is none. */
    public static synchronized byte[] takeCardData() {
        byte[] data = cardData;
        cardData = null;
        return data;
    }

    private static byte[] keys(byte[] c) {
        byte[] master = hex(Card.masterKey());
        byte[] t = ecb(Cipher.DECRYPT_MODE, master, Arrays.copyOfRange(c, 1, 17));
        byte[] p = ecb(Cipher.DECRYPT_MODE, master, Arrays.copyOfRange(c, 21, 37));
        byte[] m = ecb(Cipher.DECRYPT_MODE, master, Arrays.copyOfRange(c, 41, 49));
        if (!Arrays.equals(kcv(t, 4), Arrays.copyOfRange(c, 17, 21)) || !Arrays.equals(kcv(p, 4), Arrays.copyOfRange(c, 37, 41))
                || !Arrays.equals(kcv(m, 4), Arrays.copyOfRange(c, 49, 53)))
            return error(0x06);
        tdk = t;
        pik = p;
        mak = m;
        return reply(new byte[]{(byte) 0x90, 0x00});
    }

    private static byte[] swipe() {
        if (tdk == null)
            return error(0x04);
        card = Card.load();
        if (card.chip)
            return reply(new byte[]{0x77, 0x09});
        byte[] pan = card.pan.getBytes(StandardCharsets.US_ASCII);
        cardData = reply(new byte[]{(byte) 0x90, 0x00, (byte) pan.length}, pan,
                ecb(Cipher.ENCRYPT_MODE, tdk, hex(padF(card.track2().replace('=', 'D'), 16))));
        return reply(new byte[]{(byte) 0x90, 0x00, 0x00, BATTERY});
    }

    private static byte[] chip(byte[] c) {
        if (card == null || !card.chip)
            return error(0x08);
        byte[] pan = card.pan.getBytes(StandardCharsets.US_ASCII);
        if (c[2] == 0x07)
            return reply(new byte[]{(byte) 0x91, 0x00, (byte) pan.length}, pan);
        byte[] seq = tlv("5F34", hex(card.sequence));
        if (c[2] == 0x04)
            return reply(new byte[]{(byte) 0x90, 0x00}, tlv("5A", hex(padF(card.pan, 2))), seq,
                    tlv("57", hex(padF(card.track2().replace('=', 'D'), 2))));
        if (c[2] != 0x00 || c.length != 17)
            return error(0x01);
        byte[] amount = Arrays.copyOfRange(c, 5, 11), unpredictable = new byte[4];
        new SecureRandom().nextBytes(unpredictable);
        byte[] counter = {(byte) (++atc >> 8), (byte) atc};
        byte[] cryptogram = mac(Arrays.copyOf(hex(Card.masterKey()), 8), concat(amount, unpredictable, counter));
        return reply(new byte[]{(byte) 0x90, 0x00}, tlv("9F26", cryptogram), tlv("9F27", hex("80")),
                tlv("9F37", unpredictable), tlv("9F36", counter), tlv("95", new byte[5]),
                tlv("9A", Arrays.copyOfRange(c, 11, 14)), tlv("9F21", Arrays.copyOfRange(c, 14, 17)),
                tlv("9C", new byte[1]), tlv("9F02", amount), tlv("5F2A", hex("0156")), tlv("82", hex("7C00")),
                tlv("9F1A", hex("0156")), tlv("9F03", new byte[6]), tlv("9F33", hex("E0E1C8")), seq);
    }

    private static byte[] pin(byte[] c) {
        if (pik == null)
            return error(0x04);
        if (card == null)
            return error(0x08);
        byte[] clear = ecb(Cipher.DECRYPT_MODE, new byte[8], Arrays.copyOfRange(c, 1, 17));
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < clear[0] && i < 12; i++)
            digits.append(clear[2 + i]);
        byte[] block = hex(padF(String.format("0%X", clear[0]) + digits, 16));
        String pan = card.pan.substring(card.pan.length() - 13, card.pan.length() - 1);
        byte[] panField = hex("0000" + pan);
        for (int i = 0; i < 8; i++)
            block[i] ^= panField[i];
        return reply(new byte[]{(byte) 0x90}, ecb(Cipher.ENCRYPT_MODE, pik, block));
    }

    /** ANSI X9.9: DES CBC over the zero-padded data, the last block. */
    private static byte[] mac(byte[] key, byte[] data) {
        byte[] x = new byte[8];
        for (int at = 0; at < data.length; at += 8) {
            for (int i = 0; i < 8 && at + i < data.length; i++)
                x[i] ^= data[at + i];
            x = ecb(Cipher.ENCRYPT_MODE, key, x);
        }
        return x;
    }

    /** The first n bytes of the key's check value; zeros while there is no key. */
    private static byte[] kcv(byte[] key, int n) {
        return key == null ? new byte[n] : Arrays.copyOf(ecb(Cipher.ENCRYPT_MODE, key, new byte[8]), n);
    }

    /** DES for an 8-byte key, two-key 3DES for a 16-byte key. */
    private static byte[] ecb(int mode, byte[] key, byte[] data) {
        try {
            boolean des = key.length == 8;
            Cipher cipher = Cipher.getInstance(des ? "DES/ECB/NoPadding" : "DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(des ? key : concat(key, Arrays.copyOf(key, 8)), des ? "DES" : "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] tlv(String tag, byte[] value) {
        return concat(hex(tag), new byte[]{(byte) value.length}, value);
    }

    private static String padF(String s, int multiple) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() % multiple != 0)
            sb.append('F');
        return sb.toString();
    }

    private static byte[] error(int code) {
        return reply(new byte[]{0x77, (byte) code});
    }

    private static byte[] reply(byte[]... parts) {
        byte[] body = concat(parts);
        int sum = 0;
        for (byte b : body)
            sum += b & 0xFF;
        return concat(body, new byte[]{(byte) (sum >> 8), (byte) sum});
    }

    private static byte[] concat(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] p : parts) {
            all = Arrays.copyOf(all, all.length + p.length);
            System.arraycopy(p, 0, all, all.length - p.length, p.length);
        }
        return all;
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
