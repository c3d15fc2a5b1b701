package com.bbpos.dispatch;

/**
 * Tag length value status
 */
public enum PeripheralDevice {
	/**
	 * Parse success
	 */
	SUCCESS,

	/**
	 * The tag cannot be found
	 */
	TAG_NOT_FOUND,

	/**
	 * Invalid length
	 */
	LENGTH_INCORRECT,

	/**
	 * Invalid TLV
	 */
	TLV_INCORRECT,

	/**
	 * Tag is different from input tag that to be searched
	 */
	TAG_INCORRECT
}
