package com.bbpos.bluetooth;

/**
 * Padding for encryptData; ProtocolConverter maps each by name to the controller package's
 * PaddingMode.
 */
public enum EncryptionPaddingMethod {
	ZERO_PADDING, PKCS7
}
