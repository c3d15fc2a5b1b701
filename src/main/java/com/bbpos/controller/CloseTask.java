/*
 * Runnable that, when run, calls selfTest on the reader's callback listener.
 */
package com.bbpos.controller;

final class CloseTask implements Runnable {

    private DeviceController reader;

    CloseTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.selfTest();
    }

}
