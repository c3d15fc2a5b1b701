package com.bbpos.bluetooth;

import java.util.Locale;

/**
 * Hex for CardInfo and the Bluetooth LE link: lower case, as CardInfo's "ff" test expects.
 */
final class ByteUtil {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];

	static String toHex(byte[] bytes) {
		return HexCodec.toHex(bytes).toLowerCase(Locale.ENGLISH);
	}

	static String byteToHex(byte b) {
		return toHex(new byte[] {b});
	}

	static byte[] hexToBytes(String hex) {
		return HexCodec.fromHex(hex);
	}
}
