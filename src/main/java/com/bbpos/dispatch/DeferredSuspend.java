package com.bbpos.dispatch;

/**
 * Holds no state; calls the shared callback's suspend method when run.
 */
final class DeferredSuspend implements Runnable {
    DeferredSuspend(EmvSwipeController controller1) {
    }

    public final void run() {
        EmvSwipeController.callback.suspend();
    }
}
