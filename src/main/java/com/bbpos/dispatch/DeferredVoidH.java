package com.bbpos.dispatch;

/**
 * Holds no state; calls the shared callback's resume method when run.
 */
final class DeferredVoidH implements Runnable {
    DeferredVoidH(EmvSwipeController controller1) {
    }

    public final void run() {
        EmvSwipeController.callback.resume();
    }
}
