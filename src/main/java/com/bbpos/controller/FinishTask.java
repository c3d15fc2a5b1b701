/*
 * Runnable that, when run, calls disconnectDevice on the reader's callback listener.
 */
package com.bbpos.controller;

final class FinishTask implements Runnable {

    private DeviceController reader;

    FinishTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.disconnectDevice();
    }

}
