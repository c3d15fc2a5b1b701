package com.bbpos.bluetooth;

/**
 * Decrypts the payloads of commands 0xA3 and 0xA1 and their DF827F error text. The key is not in
 * the code this was built from, so nothing is decrypted: decrypt gives no TLV and decryptHex no
 * bytes, which CommandParser reports as UNKNOWN.
 */
final class Decryptor {

	static String decrypt(byte[] data) {
		return "";
	}

	static byte[] decryptHex(String hex) {
		return new byte[0];
	}
}
