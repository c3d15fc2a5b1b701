package com.sdk.core.util;

import com.d.d.tlv.TlvContainer;
import com.mpos.core.tlv.Storage;
import com.pos.protocol.crypto.codec.impl.CryptoCodec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Byte, hex and BCD conversions of the reader SDK, and the TLV storage and trade-data codec that
 * its packets use. Hex text comes out in upper case.
 */
public final class ByteUtil {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtil() {
    }

    public static Storage newStorage() {
        return new TlvContainer();
    }

    public static CryptoCodec createCipher() {
        return new CryptoCodec();
    }

    public static String toHex(byte[] data) {
        return data == null ? "" : toHexString(data, 0, data.length * 2, false);
    }

    /**
     * count hex digits from offset; with an odd count and padLeft the first digit is padding and is
     * skipped.
     */
    public static String toHexString(byte[] data, int offset, int count, boolean padLeft) {
        StringBuilder sb = new StringBuilder(count);
        int start = padLeft ? count & 1 : 0;
        for (int i = start; i < count + start; i++) {
            sb.append(HEX[(data[offset + i / 2] >> ((i & 1) == 0 ? 4 : 0)) & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Hex (or BCD digit) text to bytes; an odd count gets a leading 0.
     */
    public static byte[] toBytes(String hex) {
        if ((hex.length() & 1) != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /**
     * Digits to BCD; an odd count is filled with the low nibble of fill, before the digits when
     * padLeft, else after them.
     */
    public static byte[] padField(String digits, boolean padLeft, byte fill) {
        if ((digits.length() & 1) != 0) {
            digits = padLeft ? HEX[fill & 0x0F] + digits : digits + HEX[fill & 0x0F];
        }
        return toBytes(digits);
    }

    /**
     * The decimal digits of value, filled with '0' to width, on the left when padLeft.
     */
    public static String formatNumber(long value, int width, boolean padLeft) {
        StringBuilder sb = new StringBuilder(Long.toString(value));
        while (sb.length() < width) {
            sb.insert(padLeft ? 0 : sb.length(), '0');
        }
        return sb.toString();
    }

    public static int toInt(byte[] data, int offset, int len, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = (value << 8) | (data[offset + (bigEndian ? i : len - 1 - i)] & 0xFF);
        }
        return value;
    }

    /**
     * The low len bytes of value.
     */
    public static byte[] toBytes(int value, int len, boolean bigEndian) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[bigEndian ? len - 1 - i : i] = (byte) (value >>> (8 * i));
        }
        return out;
    }

    /**
     * The fewest bytes that hold value, at least one.
     */
    public static byte[] intToBytes(int value, boolean bigEndian) {
        int len = 1;
        while (len < 4 && (value >>> (8 * len)) != 0) {
            len++;
        }
        return toBytes(value, len, bigEndian);
    }

    /**
     * The 20-byte SHA-1 of the account number.
     */
    public static byte[] hashAccount(String account) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(account.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A tag taken from a signed byte comes sign-extended (0xFFFFFF9F): its leading 0xFF bytes are
     * dropped (0x9F). Other tags stay as they are.
     */
    public static int normalizeTag(int tag) {
        for (int mask = 0xFF000000; mask != 0xFF && (tag & mask) == mask; mask >>>= 8) {
            tag &= ~mask;
        }
        return tag;
    }
}
