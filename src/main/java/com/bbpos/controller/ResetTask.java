/*
 * Runnable that, when run, calls connect on the reader's callback listener.
 */
package com.bbpos.controller;

final class ResetTask implements Runnable {

    private DeviceController reader;

    ResetTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.connect();
    }

}
