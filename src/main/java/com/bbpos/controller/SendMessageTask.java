/*
 * Runnable that hands its stored MessageEvent to the reader callback's onMessage each time it
 * runs.
 */
package com.bbpos.controller;

final class SendMessageTask implements Runnable {

    private DeviceController reader;

    private final MessageEvent messageEvent;

    SendMessageTask(DeviceController reader, MessageEvent messageEvent) {
        this.reader = reader;
        this.messageEvent = messageEvent;
    }

    public final void run() {
        this.reader.callback.onMessage(this.messageEvent);
    }

}
