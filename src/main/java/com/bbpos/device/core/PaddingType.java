package com.bbpos.device.core;

/**
 * Padding type
 */
public enum PaddingType {
	/**
	 * Zero padding
	 */
	ZERO_PADDING,

	/**
	 * PKCS#7 padding
	 */
	PKCS7
}
