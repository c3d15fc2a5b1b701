/*
 * Runnable whose run calls stopped on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredStopped implements Runnable {
    DeferredStopped(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.stopped();
    }
}
