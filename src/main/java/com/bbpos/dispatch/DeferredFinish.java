/*
 * Runnable whose run calls finish on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredFinish implements Runnable {
    DeferredFinish(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.finish();
    }
}
