package com.bbpos.device.core;

/**
 * Card reader mode
 */
public enum CardReadMode {
    /**
     * Reader is in SWIPE only mode
     */
    SWIPE,

    /**
     * Reader is in INSERT only mode
     */
    INSERT,

    /**
     * Reader is in TAP mode
     */
    TAP,

    /**
     * Reader is in SWIPE + INSERT mode
     */
    SWIPE_OR_INSERT
}
