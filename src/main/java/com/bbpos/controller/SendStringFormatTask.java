/*
 * Runnable that hands its stored string to the reader callback's onLog each time it runs.
 */
package com.bbpos.controller;

final class SendStringFormatTask implements Runnable {

    private DeviceController reader;

    private final String string;

    SendStringFormatTask(DeviceController reader, String string) {
        this.reader = reader;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.onLog(this.string);
    }

}
