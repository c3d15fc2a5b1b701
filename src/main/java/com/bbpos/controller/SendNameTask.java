/*
 * Runnable that hands its stored name string to the reader callback's onAddress when run.
 */
package com.bbpos.controller;

final class SendNameTask implements Runnable {

    private DeviceController reader;

    private final String name;

    SendNameTask(DeviceController reader, String name) {
        this.reader = reader;
        this.name = name;
    }

    public final void run() {
        this.reader.callback.onAddress(this.name);
    }

}
