package com.bbpos.bluetooth;

/**
 * How encryptData treats "data". The cipher and MAC choices share one enum; ProtocolConverter maps
 * each by name to the controller package's CryptoMode.
 */
public enum EncryptionMethod {
	TDES_ECB, TDES_CBC, AES_ECB, AES_CBC, MAC_ANSI_X9_9, MAC_ANSI_X9_19, MAC_METHOD_1, MAC_METHOD_2
}
