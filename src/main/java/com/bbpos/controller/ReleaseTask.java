/*
 * Runnable that, when run, calls wake on the reader's callback listener.
 */
package com.bbpos.controller;

final class ReleaseTask implements Runnable {

    private DeviceController reader;

    ReleaseTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        this.reader.callback.wake();
    }

}
