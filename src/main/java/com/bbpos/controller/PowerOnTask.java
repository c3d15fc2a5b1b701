/*
 * Runnable that, when run, calls powerOn on the reader's callback listener.
 */
package com.bbpos.controller;

final class PowerOnTask implements Runnable {

    private DeviceController reader;

    PowerOnTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.powerOn();
    }

}
