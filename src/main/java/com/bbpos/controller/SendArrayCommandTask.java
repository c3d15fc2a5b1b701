/*
 * Runnable that hands its stored string array to the reader callback's onArrayUpdate each time it
 * runs.
 */
package com.bbpos.controller;

final class SendArrayCommandTask implements Runnable {

    private DeviceController reader;

    private final String[] strings;

    SendArrayCommandTask(DeviceController reader, String[] strings) {
        this.reader = reader;
        this.strings = strings;
    }

    public final void run() {
        this.reader.callback.onArrayUpdate(this.strings);
    }

}
