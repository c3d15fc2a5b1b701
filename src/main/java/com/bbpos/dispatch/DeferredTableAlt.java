/*
 * Runnable that hands its stored raw Hashtable to callback.tagResult when run; the controller
 * argument is not kept.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class DeferredTableAlt implements Runnable {
    private final Hashtable table;

    DeferredTableAlt(EmvSwipeController controller, Hashtable hashtable) {
        this.table = hashtable;
    }

    public final void run() {
        EmvSwipeController.callback.tagResult(table);
    }
}
