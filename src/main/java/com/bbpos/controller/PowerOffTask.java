/*
 * Runnable that, when run, calls powerOff on the reader's callback listener.
 */
package com.bbpos.controller;

final class PowerOffTask implements Runnable {

    private DeviceController reader;

    PowerOffTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.powerOff();
    }

}
