/*
 * Delivers a card read's type and swipe result from CardReadTask to the listener on the main
 * thread. result is null for every type except MCR, and without a listener the event is dropped.
 */
package com.d.e.terminal;

import com.pos.api.module.common.swipe.SwipeResult;
import com.pos.device.api.ReadType;

class ResultNotifier implements Runnable {
    final CallbackDispatcher dispatcher;
    final ReadType type;
    final SwipeResult result;

    ResultNotifier(CallbackDispatcher dispatcher, ReadType type, SwipeResult result) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.result = result;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onResult(type, result);
        }
    }
}
