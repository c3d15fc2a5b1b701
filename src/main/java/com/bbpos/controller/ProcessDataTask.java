/*
 * Runnable built with a reader, a Transaction, a TransactionOption and a string; when run, it
 * calls startTransaction on the reader's callback listener.
 */
package com.bbpos.controller;

final class ProcessDataTask implements Runnable {

    private DeviceController reader;

    private final Transaction transaction;

    private final TransactionOption option;

    private final String string;

    ProcessDataTask(DeviceController reader, Transaction transaction, TransactionOption option, String string) {
        this.reader = reader;
        this.transaction = transaction;
        this.option = option;
        this.string = string;
    }

    public final void run() {
        this.reader.callback.startTransaction();
    }

}
