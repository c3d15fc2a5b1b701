package com.bbpos.dispatch;

/**
 * Encryption or MAC method
 */
public enum EncryptionMethod {
	/**
	 * The first four constants are cipher modes and the last four are MAC methods.
	 */
	TDES_ECB,
	TDES_CBC,
	AES_ECB,
	AES_CBC,
	MAC_ANSI_X9_9,
	MAC_ANSI_X9_19,
	MAC_METHOD_1,
	MAC_METHOD_2
}
