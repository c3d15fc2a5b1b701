/*
 * Selects how SignalDecoder closes a frame: SILENCE on leaving DATA, LENGTH by byte counts.
 */
package com.bbpos.dispatch;

enum SignalMode {
    SILENCE,
    LENGTH;

    private SignalMode() {
    }
}
