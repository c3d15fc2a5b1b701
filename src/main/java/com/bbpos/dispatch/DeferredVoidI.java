package com.bbpos.dispatch;

/**
 * Holds no state; calls the shared callback's stopped method when run.
 */
final class DeferredVoidI implements Runnable {
    DeferredVoidI(EmvSwipeController controller1) {
    }

    public final void run() {
        EmvSwipeController.callback.stopped();
    }
}
