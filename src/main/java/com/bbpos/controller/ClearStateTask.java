/*
 * Runnable built with a reader, a ConnectionHandle and a string; when run, it calls disableCard on
 * the reader's callback listener.
 */
package com.bbpos.controller;

final class ClearStateTask implements Runnable {

    private DeviceController reader;

    private final ConnectionHandle readerState;

    private final String string;

    ClearStateTask(DeviceController reader, ConnectionHandle readerState, String string) {
        this.reader = reader;
        this.readerState = readerState;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.disableCard();
    }

}
