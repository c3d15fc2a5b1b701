package com.bbpos.dispatch;

/**
 * Holds no state, and its run method does nothing at all.
 */
final class EmptyTask implements Runnable {
    EmptyTask(EmvSwipeController controller1) {
    }

    public final void run() {
    }
}
