package com.bbpos.device.core;

/**
 * Battery level
 */
public enum BatteryLevel {
    /**
     * Battery level is low
     */
    LOW,

    /**
     * Battery level is critically low
     */
    CRITICALLY_LOW
}
