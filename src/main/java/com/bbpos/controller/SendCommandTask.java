/*
 * Runnable that hands its stored DeviceCommand to the reader callback's onEvent each time it runs.
 */
package com.bbpos.controller;

final class SendCommandTask implements Runnable {

    private DeviceController reader;

    private final DeviceCommand command;

    SendCommandTask(DeviceController reader, DeviceCommand command) {
        this.reader = reader;
        this.command = command;
    }

    public final void run() {
        this.reader.callback.onEvent(this.command);
    }

}
