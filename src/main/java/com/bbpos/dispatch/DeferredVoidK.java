package com.bbpos.dispatch;

/**
 * Holds no state; calls the shared callback's suspend method when run.
 */
final class DeferredVoidK implements Runnable {
    DeferredVoidK(EmvSwipeController controller1) {
    }

    public final void run() {
        EmvSwipeController.callback.suspend();
    }
}
