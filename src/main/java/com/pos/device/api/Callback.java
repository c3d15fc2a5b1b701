/*
 * Event interface a caller implements to learn of link state, timeouts, errors, card data, read
 * results and the raw bytes sent and received.
 */
package com.pos.device.api;

import com.pos.api.module.common.swipe.SwipeResult;

public interface Callback {
    void onConnected();
    void onDisconnected();
    void onTimeout();
    void onError(ErrorType errorType, String error);
    void onData(String pan, String track, String sequence, String expiry, byte[] tlv);
    void onResult(ReadType readType, SwipeResult response);
    void onSend(byte[] send);
    void onReceive(byte[] receive);
}
