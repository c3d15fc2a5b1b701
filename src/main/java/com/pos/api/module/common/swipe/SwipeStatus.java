package com.pos.api.module.common.swipe;

/**
 * Outcome of a card read; the reader sends the ordinal.
 */
public enum SwipeStatus {
    SUCCESS,
    SWIP_FAILED
}
