/*
 * Runnable whose run calls abort on the static callback; the controller argument is ignored.
 */
package com.bbpos.dispatch;

final class DeferredAbort implements Runnable {
    DeferredAbort(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.abort();
    }
}
