/*
 * Carries one error code and message from a task through the dispatcher's onError to the listener
 * on the main thread; without a listener the error is dropped.
 */
package com.d.e.terminal;

import com.pos.device.api.ErrorType;

class ErrorNotifier implements Runnable {
    final CallbackDispatcher dispatcher;
    final ErrorType code;
    final String message;

    ErrorNotifier(CallbackDispatcher dispatcher, ErrorType code, String message) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onError(code, message);
        }
    }
}
