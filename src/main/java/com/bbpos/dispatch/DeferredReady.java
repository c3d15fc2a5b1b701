/*
 * Runnable whose run calls ready on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredReady implements Runnable {
    DeferredReady(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.ready();
    }
}
