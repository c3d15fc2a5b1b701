/*
 * Runnable that, when run, calls clearBuffer on the reader's callback listener.
 */
package com.bbpos.controller;

final class StopTask implements Runnable {

    private DeviceController reader;

    StopTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.clearBuffer();
    }

}
