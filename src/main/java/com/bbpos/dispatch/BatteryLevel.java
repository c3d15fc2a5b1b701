/*
 * Two battery warning levels, passed by DeferredLevel to the callback's batteryLevel method.
 */
package com.bbpos.dispatch;

public enum BatteryLevel {
    LOW,
    CRITICALLY_LOW
}
