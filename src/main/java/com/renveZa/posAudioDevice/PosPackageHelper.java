package com.renveZa.posAudioDevice;

import java.nio.ByteBuffer;

/**
 * Reads one protocol package of the audio link, as NativeAudioDataParser.wrap builds them. A
 * package is 72 bytes: [0] command (1 request or next, 2 resend, 3 received), [1] number of
 * packages in the group, [2] id of this package (1 based, 0 in an empty package), [3] length of
 * the core data (at most 66), [4..69] core data filled up with zeros, [70..71] the sum of bytes
 * 0..69 as a 16-bit big-endian number.
 */
public class PosPackageHelper {
	private static final int PACKAGE_LEN = 72;
	private static final int MAX_CORE_LEN = 66;
	private static final int CMD_RESEND = 0x02;
	private byte[] raw;

	public PosPackageHelper() {
	}

	public PosPackageHelper(byte[] raw) {
		setRawPackageData(raw);
	}

	public void setRawPackageData(byte[] raw) {
		this.raw = raw;
	}

	/** Whether the package is whole: its length, command, core length and check sum agree. */
	public boolean isQualified() {
		if (raw == null || raw.length != PACKAGE_LEN || raw[0] < 1 || raw[0] > 3
				|| getCoreDataLength() < 0)
			return false;
		return checkSum(raw) == ((raw[70] & 0xFF) << 8 | (raw[71] & 0xFF));
	}

	public int getCommandCode() {
		return raw[0];
	}

	public int getEntireGroupNumber() {
		return raw[1] & 0xFF;
	}

	public int getCurrentGroupId() {
		return raw[2] & 0xFF;
	}

	/** The core data length, or -1 when it cannot fit in a package. */
	public int getCoreDataLength() {
		int len = raw[3] & 0xFF;
		return len > MAX_CORE_LEN ? -1 : len;
	}

	/** Appends the core data to buf; returns its length, or -1 if the package is bad or buf full. */
	public int getCoreData(ByteBuffer buf) {
		int len = isQualified() ? getCoreDataLength() : -1;
		if (len < 0 || len > buf.remaining())
			return -1;
		buf.put(raw, 4, len);
		return len;
	}

	/** Whether the other side asks for the last package again. */
	public boolean isRequireResend() {
		return getCommandCode() == CMD_RESEND;
	}

	/** Sum of bytes 0..69, the check value of a package. */
	private static int checkSum(byte[] pkg) {
		int sum = 0;
		for (int i = 0; i < PACKAGE_LEN - 2; i++) {
			sum += pkg[i] & 0xFF;
		}
		return sum & 0xFFFF;
	}
}
