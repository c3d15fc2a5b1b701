package com.bbpos.controller2;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum BatteryLevel
{
    LOW, CRITICALLY_LOW;
}
