package com.bbpos.dispatch;

/**
 * Start mode
 */
public enum Configuration2 {
	/**
	 * The reader started successfully
	 */
	SUCCESS,

	/**
	 * The reader failed to start
	 */
	FAIL
}
