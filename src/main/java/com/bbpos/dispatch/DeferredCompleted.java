/*
 * Runnable whose run calls completed on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredCompleted implements Runnable {
    DeferredCompleted(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.completed();
    }
}
