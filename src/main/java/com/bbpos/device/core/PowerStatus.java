package com.bbpos.device.core;

/**
 * Power Status
 */
public enum PowerStatus {
    /**
     * Power on successfully
     */
    SUCCESS,

    /**
     * Power hasn't been turned on
     */
    NOT_YET_POWER_ON,

    /**
     * No response received from reader
     */
    NO_RESPONSE
}
