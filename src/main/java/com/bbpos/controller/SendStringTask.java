/*
 * Runnable that hands its stored string to the reader callback's onWarning each time it runs.
 */
package com.bbpos.controller;

final class SendStringTask implements Runnable {

    private DeviceController reader;

    private final String string;

    SendStringTask(DeviceController reader, String string) {
        this.reader = reader;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.onWarning(this.string);
    }

}
