package com.bbpos.controller;

/**
 * One frame between phone and reader, the same on every link and both ways:
 * [code (2 bytes, see Commands)][p1][p2][length high][length low][data][LRC], the LRC being all
 * bytes before it XORed. Codes with the top bit set go from the phone to the reader.
 */
final class Apdu {
	final byte[] command;
	final byte p1;
	final byte p2;
	final byte[] data;

	Apdu(byte[] command, byte p1, byte p2, byte[] data) {
		this.command = command;
		this.p1 = p1;
		this.p2 = p2;
		this.data = data == null ? new byte[0] : data;
	}

	final int code() {
		return ((command[0] & 0xFF) << 8) | (command[1] & 0xFF);
	}

	final byte[] getBytes() {
		byte[] frame = new byte[data.length + 7];
		frame[0] = command[0];
		frame[1] = command[1];
		frame[2] = p1;
		frame[3] = p2;
		frame[4] = (byte) (data.length >> 8);
		frame[5] = (byte) data.length;
		System.arraycopy(data, 0, frame, 6, data.length);
		frame[frame.length - 1] = lrc(frame, frame.length - 1);
		return frame;
	}

	/**
	 * The length of the frame that the bytes start with, or -1 while its header is still short.
	 */
	static int frameLength(byte[] bytes, int count) {
		return count < 6 ? -1 : (((bytes[4] & 0xFF) << 8) | (bytes[5] & 0xFF)) + 7;
	}

	/**
	 * The frame held by the first length bytes, or null when its LRC does not match.
	 */
	static Apdu parse(byte[] bytes, int length) {
		if (length < 7 || lrc(bytes, length - 1) != bytes[length - 1]) {
			return null;
		}
		byte[] data = new byte[length - 7];
		System.arraycopy(bytes, 6, data, 0, data.length);
		return new Apdu(new byte[] {bytes[0], bytes[1]}, bytes[2], bytes[3], data);
	}

	private static byte lrc(byte[] bytes, int length) {
		byte sum = 0;
		for (int i = 0; i < length; i++) {
			sum ^= bytes[i];
		}
		return sum;
	}
}
