/*
 * Runnable that hands its stored raw Hashtable to the reader callback's onResult each time it
 * runs.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendTableDataTask implements Runnable {

    private DeviceController reader;

    private final Hashtable table;

    SendTableDataTask(DeviceController reader, Hashtable table) {
        this.reader = reader;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onResult(this.table);
    }

}
