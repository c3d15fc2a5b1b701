/*
 * Runnable built with a reader, a Transaction and a string; when run, it calls sendData on the
 * reader's callback.
 */
package com.bbpos.controller;

final class ClearDataTask implements Runnable {

    private DeviceController reader;

    private final Transaction transaction;

    private final String string;

    ClearDataTask(DeviceController reader, Transaction transaction, String string) {
        this.reader = reader;
        this.transaction = transaction;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.sendData();
    }

}
