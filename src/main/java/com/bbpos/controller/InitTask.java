/*
 * Runnable that, when run, calls startSession on the reader's callback listener.
 */
package com.bbpos.controller;

final class InitTask implements Runnable {

    private DeviceController reader;

    InitTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.startSession();
    }

}
