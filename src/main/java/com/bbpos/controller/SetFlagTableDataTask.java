/*
 * Runnable that hands its boolean and raw Hashtable to the reader callback's setPoweredWithTable
 * each time it runs, keeping the two paired.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SetFlagTableDataTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    private final Hashtable table;

    SetFlagTableDataTask(DeviceController reader, boolean flag, Hashtable table) {
        this.reader = reader;
        this.flag = flag;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.setPoweredWithTable(this.flag, this.table);
    }

}
