/*
 * Delivers the dispatcher's onTimeout, which LoadKeyTask uses to report success, to the listener
 * on the main thread, or drops it.
 */
package com.d.e.terminal;

class CompleteNotifier implements Runnable {
    final CallbackDispatcher dispatcher;

    CompleteNotifier(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onTimeout();
        }
    }
}
