/*
 * Runnable that hands its boolean and raw Hashtable to the reader callback's setConnectedWithTable
 * each time it runs, keeping the two paired.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SetFlagTableCommandTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    private final Hashtable table;

    SetFlagTableCommandTask(DeviceController reader, boolean flag, Hashtable table) {
        this.reader = reader;
        this.flag = flag;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.setConnectedWithTable(this.flag, this.table);
    }

}
