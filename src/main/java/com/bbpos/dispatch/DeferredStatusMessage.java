/*
 * Runnable that forwards its stored message to callback.statusMessage when run; the controller is
 * not kept.
 */
package com.bbpos.dispatch;

final class DeferredStatusMessage implements Runnable {
    private final String message;

    DeferredStatusMessage(EmvSwipeController controller, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.statusMessage(message);
    }
}
