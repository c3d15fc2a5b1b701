/*
 * Runnable whose run calls cancelled on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredCancelled implements Runnable {
    DeferredCancelled(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.cancelled();
    }
}
