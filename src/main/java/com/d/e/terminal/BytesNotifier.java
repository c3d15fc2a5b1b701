/*
 * Delivers bytes from the dispatcher's onSend to the listener on the main thread, or drops them
 * when no listener is set.
 */
package com.d.e.terminal;

class BytesNotifier implements Runnable {
    final CallbackDispatcher dispatcher;
    final byte[] data;

    BytesNotifier(CallbackDispatcher dispatcher, byte[] data) {
        this.dispatcher = dispatcher;
        this.data = data;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onSend(data);
        }
    }
}
