package com.bbpos.dispatch;

/**
 * Holds no state; calls the shared callback's cancelled method when run.
 */
final class DeferredVoidG implements Runnable {
    DeferredVoidG(EmvSwipeController controller1) {
    }

    public final void run() {
        EmvSwipeController.callback.cancelled();
    }
}
