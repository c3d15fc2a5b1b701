/*
 * Runnable that hands its stored raw Hashtable to the reader callback's onKeyTable, which declares
 * Integer keys, each time it runs.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendTableValueTask implements Runnable {

    private DeviceController reader;

    private final Hashtable table;

    SendTableValueTask(DeviceController reader, Hashtable table) {
        this.reader = reader;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onKeyTable(this.table);
    }

}
