/*
 * Runnable built with a reader and a ConnectionHandle; when run, it calls lockDevice on the
 * reader's callback.
 */
package com.bbpos.controller;

final class CompleteTask implements Runnable {

    private DeviceController reader;

    private final ConnectionHandle readerState;

    CompleteTask(DeviceController reader, ConnectionHandle readerState) {
        this.reader = reader;
        this.readerState = readerState;
    }

    public final void run() {
        this.reader.callback.lockDevice();
    }

}
