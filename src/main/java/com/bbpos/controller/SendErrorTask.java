/*
 * Runnable that hands its ErrorCode and message string to the reader callback's onError each time
 * it runs, keeping the two paired.
 */
package com.bbpos.controller;

final class SendErrorTask implements Runnable {

    private DeviceController reader;

    private final ErrorCode errorCode;

    private final String string;

    SendErrorTask(DeviceController reader, ErrorCode errorCode, String string) {
        this.reader = reader;
        this.errorCode = errorCode;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.onError(this.errorCode, this.string);
    }

}
