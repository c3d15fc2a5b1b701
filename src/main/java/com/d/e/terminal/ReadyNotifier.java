/*
 * Delivers onConnected, posted after ConnectTask finishes, to the listener on the main thread, or
 * drops it without a listener.
 */
package com.d.e.terminal;

class ReadyNotifier implements Runnable {
    final CallbackDispatcher dispatcher;

    ReadyNotifier(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onConnected();
        }
    }
}
