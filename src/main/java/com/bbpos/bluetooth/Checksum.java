package com.bbpos.bluetooth;

/**
 * The check bytes of the reader link: compute closes every frame on the Bluetooth link,
 * computeLrc closes the swipe, encrypted-data and version payloads, computeCrc the reset frame.
 */
final class Checksum {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];

	/**
	 * 0x55 less the low 8 bits of the signed sum: {0x01, 0x02} sums to 3, giving 0x52.
	 */
	static byte compute(byte[] data) {
		int sum = 0;
		for (byte b : data) {
			sum += b;
		}
		return (byte) (0x55 - (sum & 0xFF));
	}

	/**
	 * XOR of every byte, 0 to 255.
	 */
	static int computeLrc(byte[] data) {
		int lrc = 0;
		for (byte b : data) {
			lrc ^= b & 0xFF;
		}
		return lrc;
	}

	/**
	 * CRC-8 (polynomial 0x07, initial 0), returned as a signed byte value so that it compares
	 * equal to the check byte read from the frame.
	 */
	static int computeCrc(byte[] data) {
		int crc = 0;
		for (byte b : data) {
			crc ^= b & 0xFF;
			for (int i = 0; i < 8; i++) {
				crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
			}
		}
		return (byte) crc;
	}
}
