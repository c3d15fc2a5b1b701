/*
 * Delivers onDisconnected, which ConnectCallback triggers, to the listener on the main thread, or
 * drops it without a listener.
 */
package com.d.e.terminal;

class FinishNotifier implements Runnable {
    final CallbackDispatcher dispatcher;

    FinishNotifier(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onDisconnected();
        }
    }
}
