package com.bbpos.controller3;

/**
 * How the reader looks for a card, as the delegate takes it under "checkCardMode".
 */
public enum CheckCardMode {
    SWIPE,
    INSERT,
    TAP,
    SWIPE_OR_INSERT
}
