/*
 * Runnable that reports its stored message through callback.failure when run; the controller is
 * ignored.
 */
package com.bbpos.dispatch;

final class DeferredText implements Runnable {
    private final String message;

    DeferredText(EmvSwipeController controller, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.failure(message);
    }
}
