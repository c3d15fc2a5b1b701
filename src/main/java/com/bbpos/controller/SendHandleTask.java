/*
 * Runnable that hands its stored CardEntryMode to the reader callback's setCardEntryMode each time
 * it runs.
 */
package com.bbpos.controller;

final class SendHandleTask implements Runnable {

    private DeviceController reader;

    private final CardEntryMode cardEntryMode;

    SendHandleTask(DeviceController reader, CardEntryMode cardEntryMode) {
        this.reader = reader;
        this.cardEntryMode = cardEntryMode;
    }

    public final void run() {
        this.reader.callback.setCardEntryMode(this.cardEntryMode);
    }

}
