package com.bbpos.controller;

import java.util.Hashtable;

/**
 * Forwards the table to onKeyTable; the table is shared, not copied.
 */
final class SendTableValueTask implements Runnable {

    private BaseReader reader;

    private final Hashtable table;

    SendTableValueTask(BaseReader reader, Hashtable table) {
        this.reader = reader;
        this.table = table;
    }

    public final void run() {
        this.reader.callback.onKeyTable(this.table);
    }

}
