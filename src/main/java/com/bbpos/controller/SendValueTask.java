/*
 * Runnable that hands its stored string to the reader callback's onToken each time it runs.
 */
package com.bbpos.controller;

final class SendValueTask implements Runnable {

    private DeviceController reader;

    private final String string;

    SendValueTask(DeviceController reader, String string) {
        this.reader = reader;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.onToken(this.string);
    }

}
