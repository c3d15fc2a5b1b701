/*
 * Enumerates two battery warning levels a caller can report: LOW and CRITICALLY_LOW.
 */
package com.bbpos.bluetooth;

public enum BatteryLevel
{
    LOW, CRITICALLY_LOW;
}
