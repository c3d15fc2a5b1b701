package com.bbpos.device.core;

/**
 * Device error
 */
public enum DeviceError {
	UNKNOWN,
	CMD_NOT_AVAILABLE,
	/**
	 * Raised by ResponseTimeoutThread after four retries of an unanswered command.
	 */
	TIMEOUT,
	DEVICE_RESET,
	DEVICE_BUSY,

	INPUT_OUT_OF_RANGE,
	INPUT_INVALID_FORMAT,
	INPUT_ZERO_VALUES,
	INPUT_INVALID,

	CASHBACK_NOT_SUPPORTED,
	CRC_ERROR,
	COMM_ERROR,
	VOLUME_WARNING_NOT_ACCEPTED,
	FAIL_TO_START_AUDIO,
	COMM_LINK_UNINITIALIZED,
	INVALID_FUNCTION_IN_CURRENT_MODE
}
