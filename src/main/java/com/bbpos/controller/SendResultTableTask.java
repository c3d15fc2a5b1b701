/*
 * Runnable that hands its CardResult and raw Hashtable to the reader callback's onCardResultTable
 * each time it runs, so the listener sees the original table object.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendResultTableTask implements Runnable {

    private DeviceController reader;

    private final CardResult cardResult;

    private final Hashtable table;

    SendResultTableTask(DeviceController reader, CardResult cardResult, Hashtable table) {
        this.reader = reader;
        this.cardResult = cardResult;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onCardResultTable(this.cardResult, this.table);
    }

}
