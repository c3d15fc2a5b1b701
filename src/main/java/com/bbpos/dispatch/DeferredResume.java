/*
 * Runnable whose run calls resume on the static callback; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredResume implements Runnable {
    DeferredResume(EmvSwipeController controller) {
    }

    public final void run() {
        EmvSwipeController.callback.resume();
    }
}
