package com.zaldalia.p27.un.lib.util;

/**
 * Builds the frames sent to the reader: STX1 STX2 lenH lenL, then the data area of len bytes
 * (separator, command, sub-command, sequence, data), then ETX and the LRC, the XOR of every byte
 * from lenH to ETX. A whole frame is len + 6 bytes.
 */
public class FrameBuilder {

	public static byte[] build(char stx1, char stx2, char separator, char cmd, char subCmd, char sequence,
			byte[] data, char etx) {
		int dataLength = data == null ? 0 : data.length;
		int len = 4 + dataLength;
		byte[] frame = new byte[len + 6];
		frame[0] = (byte) stx1;
		frame[1] = (byte) stx2;
		frame[2] = (byte) (len >> 8);
		frame[3] = (byte) len;
		frame[4] = (byte) separator;
		frame[5] = (byte) cmd;
		frame[6] = (byte) subCmd;
		frame[7] = (byte) sequence;
		if (data != null) {
			System.arraycopy(data, 0, frame, 8, dataLength);
		}
		frame[len + 4] = (byte) etx;
		byte lrc = 0;
		for (int i = 2; i < len + 5; i++) {
			lrc ^= frame[i];
		}
		frame[len + 5] = lrc;
		return frame;
	}

	/** Digits as hex of even length, an odd count padded with a trailing F. */
	public static String formatCardNumber(String digits) {
		return digits.length() % 2 == 0 ? digits : digits + "F";
	}
}
