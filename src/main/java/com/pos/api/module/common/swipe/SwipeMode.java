package com.pos.api.module.common.swipe;

/**
 * NONE sends no random number with the read; STANDARD_MODEL sends it.
 */
public enum SwipeMode {
    NONE,
    STANDARD_MODEL
}
