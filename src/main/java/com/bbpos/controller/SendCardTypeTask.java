/*
 * Runnable that hands its CardResult and response string to the reader callback's onCardResult
 * each time it runs, keeping the two values paired.
 */
package com.bbpos.controller;

final class SendCardTypeTask implements Runnable {

    private DeviceController reader;

    private final CardResult cardResult;

    private final String string;

    SendCardTypeTask(DeviceController reader, CardResult cardResult, String string) {
        this.reader = reader;
        this.cardResult = cardResult;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.onCardResult(this.cardResult, this.string);
    }

}
