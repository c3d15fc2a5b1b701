/*
 * Runnable that hands its DataEvent and raw Hashtable to the reader callback's onDataTable each
 * time it runs, so the listener sees the original table object.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendCardTableTask implements Runnable {

    private DeviceController reader;

    private final DataEvent dataEvent;

    private final Hashtable table;

    SendCardTableTask(DeviceController reader, DataEvent dataEvent, Hashtable table) {
        this.reader = reader;
        this.dataEvent = dataEvent;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onDataTable(this.dataEvent, this.table);
    }

}
