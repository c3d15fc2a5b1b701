package com.bbpos.bluetooth;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum EmvOption {
    START,
    START_WITH_FORCE_ONLINE;
}
