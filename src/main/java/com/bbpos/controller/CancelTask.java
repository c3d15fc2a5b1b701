/*
 * Runnable that, when run, calls close on the reader's callback listener.
 */
package com.bbpos.controller;

final class CancelTask implements Runnable {

    private DeviceController reader;

    CancelTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.close();
    }

}
