/*
 * Runnable that hands its stored TlvResult to the reader callback's onResponse each time it runs.
 */
package com.bbpos.controller;

final class SendStatusTask implements Runnable {

    private DeviceController reader;

    private final TlvResult response;

    SendStatusTask(DeviceController reader, TlvResult response) {
        this.reader = reader;
        this.response = response;
    }

    public final void run() {
        this.reader.callback.onResponse(this.response);
    }

}
