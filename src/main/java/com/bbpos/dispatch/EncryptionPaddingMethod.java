package com.bbpos.dispatch;

/**
 * Padding type
 */
public enum EncryptionPaddingMethod {
	/**
	 * Zero padding
	 */
	ZERO_PADDING,

	/**
	 * PKCS#7 padding
	 */
	PKCS7
}
