/*
 * Runnable that hands its stored raw Hashtable to the reader callback's onInfo each time it runs.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendTableOnlyTask implements Runnable {

    private DeviceController reader;

    private final Hashtable table;

    SendTableOnlyTask(DeviceController reader, Hashtable table) {
        this.reader = reader;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onInfo(this.table);
    }

}
