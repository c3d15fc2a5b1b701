/*
 * Runnable that hands its stored raw Hashtable to callback.table when run; the controller is not
 * kept.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class DeferredTable implements Runnable {
    private final Hashtable table;

    DeferredTable(EmvSwipeController controller, Hashtable hashtable) {
        this.table = hashtable;
    }

    public final void run() {
        EmvSwipeController.callback.table(table);
    }
}
