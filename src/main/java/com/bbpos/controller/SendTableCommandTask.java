/*
 * Runnable that hands its stored raw Hashtable to the reader callback's onDetails each time it
 * runs, passing the same table object.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendTableCommandTask implements Runnable {

    private DeviceController reader;

    private final Hashtable table;

    SendTableCommandTask(DeviceController reader, Hashtable table) {
        this.reader = reader;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onDetails(this.table);
    }

}
