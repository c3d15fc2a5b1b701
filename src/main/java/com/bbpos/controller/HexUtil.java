package com.bbpos.controller;

/**
 * Hex text and TLV helpers of this package (upper-case hex).
 */
final class HexUtil {

	static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	static String bytesToHex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes) {
			text.append(String.format("%02X", b & 0xFF));
		}
		return text.toString();
	}

	/**
	 * An even number of hex digits: 35 gives "23", 300 gives "012C".
	 */
	static String intToHex(int value) {
		String hex = Integer.toHexString(value).toUpperCase();
		return hex.length() % 2 == 0 ? hex : "0" + hex;
	}

	/**
	 * The TLV of a value under tag, or null when the value has no TLV form: a number from 0 to 255
	 * is one byte, a card mode the bits the reader reads (1 insert, 2 swipe, 4 tap), any other
	 * constant its ordinal, a text its characters. Lengths from 128 on take the 81 or 82 form.
	 */
	static String getTlvValue(Object value, String tag) {
		byte[] bytes;
		if (value instanceof Integer && (Integer) value >= 0 && (Integer) value <= 255) {
			bytes = new byte[] {(byte) (int) (Integer) value};
		} else if (value instanceof CardEntryMode) {
			int[] bits = {2, 1, 4, 3};
			bytes = new byte[] {(byte) bits[((CardEntryMode) value).ordinal()]};
		} else if (value instanceof Enum) {
			bytes = new byte[] {(byte) ((Enum<?>) value).ordinal()};
		} else if (value instanceof String) {
			bytes = ((String) value).getBytes();
		} else {
			return null;
		}
		int length = bytes.length;
		String lengthHex = length < 128 ? intToHex(length) : length < 256 ? "81" + intToHex(length) : String.format("82%04X", length);
		return tag + lengthHex + bytesToHex(bytes);
	}
}
