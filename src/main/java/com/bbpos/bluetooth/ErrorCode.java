package com.bbpos.bluetooth;

/**
 * Deprecated codes are still valid values. Removing one shifts the ordinal of every code after it.
 */
public enum ErrorCode {
    UNKNOWN,
    CMD_NOT_AVAILABLE,
    TIMEOUT,
    @Deprecated DEVICE_RESET,
    DEVICE_BUSY,
    INPUT_OUT_OF_RANGE,
    INPUT_INVALID_FORMAT,
    INPUT_ZERO_VALUES,
    INPUT_INVALID,
    CASHBACK_NOT_SUPPORTED,
    CRC_ERROR,
    COMM_ERROR,
    FAIL_TO_START_BTV2,
    @Deprecated FAIL_TO_START_BTV4,
    FAIL_TO_START_AUDIO,
    INVALID_FUNCTION_IN_CURRENT_MODE,
    COMM_LINK_UNINITIALIZED,
    BTV2_ALREADY_STARTED,
    @Deprecated BTV4_ALREADY_STARTED,
    @Deprecated BTV4_NOT_SUPPORTED,
    FAIL_TO_START_SERIAL,
    OTA_LISTENER_NOT_SET;
}
