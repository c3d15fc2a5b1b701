package com.bbpos.bluetooth;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum CheckCardMode
{
    SWIPE_OR_INSERT, SWIPE, INSERT, TAP;
}
