/*
 * Runnable that hands its stored String array to callback.stringArray when run; the controller is
 * ignored.
 */
package com.bbpos.dispatch;

final class DeferredStringArray implements Runnable {
    private final String[] values;

    DeferredStringArray(EmvSwipeController controller, String[] arr) {
        this.values = arr;
    }

    public final void run() {
        EmvSwipeController.callback.stringArray(values);
    }
}
