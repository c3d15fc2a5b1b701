/*
 * Runnable whose run calls suspend on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredSuspend implements Runnable {
    DeferredSuspend(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.suspend();
    }
}
