/*
 * Runnable that hands its stored String array to callback.stringList when run; the controller is
 * not kept.
 */
package com.bbpos.dispatch;

final class DeferredStringArrayAlt implements Runnable {
    private final String[] values;

    DeferredStringArrayAlt(EmvSwipeController controller, String[] arr) {
        this.values = arr;
    }

    public final void run() {
        EmvSwipeController.callback.stringList(values);
    }
}
