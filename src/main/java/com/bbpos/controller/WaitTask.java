/*
 * Runnable that, when run, calls sleep on the reader's callback listener.
 */
package com.bbpos.controller;

final class WaitTask implements Runnable {

    private DeviceController reader;

    WaitTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.sleep();
    }

}
