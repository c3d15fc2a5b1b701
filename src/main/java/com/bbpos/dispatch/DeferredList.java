/*
 * Runnable that hands its stored raw ArrayList to callback.list when run; the controller is not
 * kept.
 */
package com.bbpos.dispatch;

import java.util.ArrayList;

final class DeferredList implements Runnable {
    private final ArrayList list;

    DeferredList(EmvSwipeController controller, ArrayList list) {
        this.list = list;
    }

    public final void run() {
        EmvSwipeController.callback.list(list);
    }
}
