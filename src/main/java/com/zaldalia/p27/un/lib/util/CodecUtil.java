package com.zaldalia.p27.un.lib.util;

import android.util.Log;

import com.zaldalia.lib.manager.BleParams;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Logging, hex and byte conversions, and the TLV parsing of the reader's replies. A byte read as a
 * char is unsigned, so each raw byte stays one char in the strings built from it.
 */
public class CodecUtil {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logWarn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void logWarning(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static char toChar(byte b) {
		return (char) (b & 0xFF);
	}

	public static char toUnsigned(byte b) {
		return toChar(b);
	}

	public static char byteToChar(byte b) {
		return toChar(b);
	}

	/** Upper-case hex; null for null. */
	public static String toHexString(byte[] bytes) {
		return bytes == null ? null : toHexString(bytes, 0, bytes.length);
	}

	public static String toHexString(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder(length * 2);
		for (int i = offset; i < offset + length; i++) {
			builder.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)))
					.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
		}
		return builder.toString();
	}

	public static String bytesToHex(byte[] bytes) {
		return toHexString(bytes);
	}

	public static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/** One byte per char: (char) n + "" gives the single byte n. */
	public static byte[] stringToBytes(String str) {
		byte[] bytes = new byte[str.length()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) str.charAt(i);
		}
		return bytes;
	}

	/** One char per byte, so new String(unpackBytes(b)) keeps each raw byte. */
	public static char[] unpackBytes(byte[] bytes) {
		char[] chars = new char[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			chars[i] = toChar(bytes[i]);
		}
		return chars;
	}

	public static char[] decodeBytes(byte[] bytes) {
		return unpackBytes(bytes);
	}

	public static byte[] reverse(byte[] bytes) {
		byte[] reversed = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			reversed[i] = bytes[bytes.length - 1 - i];
		}
		return reversed;
	}

	/** An amount in yuan as the 12 digits of its cents, as tag 9F02 holds it: "0.01" gives "000000000001". */
	public static String encodeBcd(String amount) {
		long cents = new BigDecimal(amount).movePointRight(2).longValue();
		return String.format("%012d", cents);
	}

	/** The last char is the LRC: the XOR of all the chars before it. */
	public static boolean isLrcValid(String frame) {
		if (frame == null || frame.length() < 2) {
			return false;
		}
		char lrc = 0;
		for (int i = 0; i < frame.length() - 1; i++) {
			lrc ^= frame.charAt(i);
		}
		return lrc == frame.charAt(frame.length() - 1);
	}

	/**
	 * Splits BER-TLV items. Each BleParams holds the tag's first and second byte in startChar and
	 * endChar, the tag length (1 or 2) in type, the value length in timeout and the value as hex in
	 * data. A length of 81 or 82 is followed by one or two length bytes. Null if the data ends
	 * inside an item.
	 */
	public static ArrayList<BleParams> parseTlv(byte[] bytes) {
		ArrayList<BleParams> list = new ArrayList<BleParams>();
		int i = 0;
		while (i < bytes.length) {
			BleParams params = new BleParams();
			params.setStartChar(toChar(bytes[i]));
			params.setType(1);
			if ((bytes[i++] & 0x1F) == 0x1F) {
				if (i >= bytes.length) {
					return null;
				}
				params.setEndChar(toChar(bytes[i++]));
				params.setType(2);
			}
			if (i >= bytes.length) {
				return null;
			}
			int len = toChar(bytes[i++]);
			if (len == 0x81 || len == 0x82) {
				int count = len - 0x80;
				if (i + count > bytes.length) {
					return null;
				}
				len = 0;
				for (int j = 0; j < count; j++) {
					len = (len << 8) + toChar(bytes[i++]);
				}
			}
			if (i + len > bytes.length) {
				return null;
			}
			params.setTimeout(len);
			params.setData(toHexString(bytes, i, len));
			i += len;
			list.add(params);
		}
		return list;
	}
}
