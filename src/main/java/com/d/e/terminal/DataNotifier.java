/*
 * Delivers bytes from the dispatcher's onReceive, such as the MAC from MacTask, to the listener on
 * the main thread, or drops them.
 */
package com.d.e.terminal;

class DataNotifier implements Runnable {
    final CallbackDispatcher dispatcher;
    final byte[] data;

    DataNotifier(CallbackDispatcher dispatcher, byte[] data) {
        this.dispatcher = dispatcher;
        this.data = data;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onReceive(data);
        }
    }
}
