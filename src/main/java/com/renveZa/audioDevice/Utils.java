package com.renveZa.audioDevice;

import java.util.Arrays;

public class Utils {
	/** Time (SystemClock.elapsedRealtime) of the last recording start or playback end. */
	public static long oldTime;

	/** Parses hex byte pairs separated by blanks, such as "0a 7f ". */
	public static byte[] parseHexBytesFromHexString(String hex) {
		String[] parts = hex.trim().split("\\s+");
		byte[] bytes = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			bytes[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return bytes;
	}

	/** The samples, cut or padded with zeros to the new length. */
	public static short[] copyOf(short[] data, int newLength) {
		return Arrays.copyOf(data, newLength);
	}

	/** Two hex digits for a value of 0 to 255, e.g. 'S' gives "53". */
	public static String int2HexString(int value) {
		return String.format("%02x", value & 0xFF);
	}

	public static String bytesToHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02x ", b));
		}
		return sb.toString();
	}

	/** Compares the test data sent with the data that came back; 0 when they are equal. */
	public static CompareResult compare(byte[] sent, byte[] got, long time) {
		String info = "发送" + sent.length + "字节, 收到" + got.length + "字节, 用时" + time + "ms";
		if (Arrays.equals(sent, got)) {
			return new CompareResult(0, info + ", 数据一致");
		}
		return new CompareResult(-1, info + ", 数据不一致");
	}
}
