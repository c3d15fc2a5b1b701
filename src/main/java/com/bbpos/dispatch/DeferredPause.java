/*
 * Runnable whose run calls pause on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredPause implements Runnable {
    DeferredPause(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.pause();
    }
}
