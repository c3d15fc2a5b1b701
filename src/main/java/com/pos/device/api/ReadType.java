/*
 * Outcome of a card read passed to Callback.onResult, including cancel and timeout.
 */
package com.pos.device.api;

public enum ReadType {
    MCR,
    IC,
    NONE,
    CANCEL,
    TIMEOUT,
}
