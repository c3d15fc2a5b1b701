/*
 * Runnable built with a reader, a Transaction and a boolean; when run, it calls cancelTransaction
 * on the reader's callback.
 */
package com.bbpos.controller;

final class ProcessFlagTask implements Runnable {

    private DeviceController reader;

    private final Transaction transaction;

    private final boolean flag;

    ProcessFlagTask(DeviceController reader, Transaction transaction, boolean flag) {
        this.reader = reader;
        this.transaction = transaction;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.cancelTransaction();
    }

}
