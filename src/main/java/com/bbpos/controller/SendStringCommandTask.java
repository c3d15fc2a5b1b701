/*
 * Runnable that hands its stored command string to the reader callback's onNotice each time it
 * runs.
 */
package com.bbpos.controller;

final class SendStringCommandTask implements Runnable {

    private DeviceController reader;

    private final String command;

    SendStringCommandTask(DeviceController reader, String command) {
        this.reader = reader;
        this.command = command;
    }

    public final void run() {
        this.reader.callback.onNotice(this.command);
    }

}
