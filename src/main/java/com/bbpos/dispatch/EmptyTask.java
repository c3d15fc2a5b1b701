/*
 * Runnable whose run does nothing; the controller argument is ignored.
 */
package com.bbpos.dispatch;

final class EmptyTask implements Runnable {
    EmptyTask(EmvSwipeController controller) {
    }

    public final void run() {
    }
}
