package com.bbpos.controller2;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum StartMode {
    START,
    START_WITH_FORCE_ONLINE;
}
