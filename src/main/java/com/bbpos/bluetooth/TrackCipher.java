package com.bbpos.bluetooth;

/**
 * Decrypts format-0x60 card data for CardInfo. Its key is built from fragments that are not in the
 * code this was built from (see KeyFragment), and the cipher it names is hidden the same way, so
 * nothing is decrypted: decrypt gives an empty result, which CardInfo reports as CRC_ERROR.
 */
final class TrackCipher {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];

	static byte[] decrypt(byte[] data, byte[] key) {
		return new byte[0];
	}
}
