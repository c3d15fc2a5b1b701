/*
 * Decoder phases; SignalDecoder.setState resets counters on entering IDLE or PREAMBLE.
 */
package com.bbpos.dispatch;

enum DecodeState {
    IDLE,
    PREAMBLE,
    DATA;

    private DecodeState() {
    }
}
