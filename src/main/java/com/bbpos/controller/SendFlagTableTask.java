/*
 * Runnable that hands its boolean and raw Hashtable to the reader callback's setReadyWithTable
 * each time it runs, keeping the two paired.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class SendFlagTableTask implements Runnable {

    private DeviceController reader;

    private final boolean flag;

    private final Hashtable table;

    SendFlagTableTask(DeviceController reader, boolean flag, Hashtable table) {
        this.reader = reader;
        this.flag = flag;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.setReadyWithTable(this.flag, this.table);
    }

}
