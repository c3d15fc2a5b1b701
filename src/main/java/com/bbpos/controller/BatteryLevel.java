/*
 * Two battery warning levels that onBatteryLevel on the listener receives.
 */
package com.bbpos.controller;

public enum BatteryLevel {

    LOW,
    CRITICALLY_LOW
}
