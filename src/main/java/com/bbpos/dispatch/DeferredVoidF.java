package com.bbpos.dispatch;

/**
 * Holds no state; calls the shared callback's finish method when run.
 */
final class DeferredVoidF implements Runnable {
    DeferredVoidF(EmvSwipeController controller1) {
    }

    public final void run() {
        EmvSwipeController.callback.finish();
    }
}
