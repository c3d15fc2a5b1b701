package com.bbpos.device.core;

/**
 * Start mode
 */
public enum StartMode {
	/**
	 * The reader started successfully
	 */
	SUCCESS,

	/**
	 * The reader failed to start
	 */
	FAIL
}
