package com.bbpos.dispatch;

/**
 * Holds no state, and its run method does nothing at all.
 */
final class EmptyTaskB implements Runnable {
    EmptyTaskB(EmvSwipeController controller1) {
    }

    public final void run() {
    }
}
