/*
 * Four card entry choices: swipe, insert, tap, or either swipe or insert.
 */
package com.bbpos.dispatch;

public enum CardReadMode {
    SWIPE,
    INSERT,
    TAP,
    SWIPE_OR_INSERT
}
