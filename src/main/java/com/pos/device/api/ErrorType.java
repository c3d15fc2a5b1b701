/*
 * Error categories passed to Callback.onError: unknown or disconnect.
 */
package com.pos.device.api;

public enum ErrorType {
    UNKNOW,
    DISCONNECT,
}
