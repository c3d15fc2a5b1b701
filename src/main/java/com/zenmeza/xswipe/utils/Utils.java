package com.zenmeza.xswipe.utils;

public class Utils {
	/** The bytes as one unsigned big-endian number: {0x27, 0x74} gives 10100. */
	public static int byteArrayToInt(byte[] b) {
		int value = 0;
		for (byte x : b) {
			value = value << 8 | (x & 0xFF);
		}
		return value;
	}

	/** The fewest big-endian bytes of the value, so that byteArrayToInt gives it back: 10100 gives {0x27, 0x74}. */
	public static byte[] IntToHex(int value) {
		int n = 1;
		while (n < 4 && value >>> (8 * n) != 0) {
			n++;
		}
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			b[i] = (byte) (value >>> (8 * (n - 1 - i)));
		}
		return b;
	}

	/** Hex digits as a decimal number: "0102" gives "258". */
	public static String changeToDecimal(String hex) {
		return String.valueOf(Long.parseLong(hex, 16));
	}

	public static int ByteToInt(byte b) {
		return b & 0xFF;
	}
}
