/*
 * Runnable that hands its stored raw Hashtable to the reader callback's onSettings each time it
 * runs.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendTableTask implements Runnable {

    private DeviceController reader;

    private final Hashtable table;

    SendTableTask(DeviceController reader, Hashtable table) {
        this.reader = reader;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onSettings(this.table);
    }

}
