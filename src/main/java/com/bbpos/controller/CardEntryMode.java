/*
 * Card entry choices that SendHandleTask delivers to the listener's setCardEntryMode.
 */
package com.bbpos.controller;

public enum CardEntryMode {
    SWIPE,
    INSERT,
    TAP,
    SWIPE_OR_INSERT
}
