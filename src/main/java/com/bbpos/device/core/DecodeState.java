/*
 * Decoder phases set through SignalDecoder.setState; entering IDLE or PREAMBLE resets its
 * counters.
 */
package com.bbpos.device.core;

enum DecodeState {
    IDLE,
    PREAMBLE,
    DATA;

    private DecodeState() {
    }
}
