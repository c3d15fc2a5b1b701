/*
 * Runnable that hands its stored string array to the reader callback's onStringArray each time it
 * runs.
 */
package com.bbpos.controller;

final class SendStringArrayTask implements Runnable {

    private DeviceController reader;

    private final String[] strings;

    SendStringArrayTask(DeviceController reader, String[] strings) {
        this.reader = reader;
        this.strings = strings;
    }

    public final void run() {
        this.reader.callback.onStringArray(this.strings);
    }

}
