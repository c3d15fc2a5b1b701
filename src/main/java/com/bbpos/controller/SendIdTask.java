/*
 * Runnable that hands its stored identifier string to the reader callback's onIdentifier each time
 * it runs.
 */
package com.bbpos.controller;

final class SendIdTask implements Runnable {

    private DeviceController reader;

    private final String identifier;

    SendIdTask(DeviceController reader, String identifier) {
        this.reader = reader;
        this.identifier = identifier;
    }

    public final void run() {
        this.reader.callback.onIdentifier(this.identifier);
    }

}
