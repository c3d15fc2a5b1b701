/*
 * Runnable whose run calls release on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredRelease implements Runnable {
    DeferredRelease(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.release();
    }
}
