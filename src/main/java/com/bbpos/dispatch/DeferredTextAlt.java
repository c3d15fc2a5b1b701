/*
 * Runnable that forwards its stored message to callback.text when run; the controller is ignored.
 */
package com.bbpos.dispatch;

final class DeferredTextAlt implements Runnable {
    private final String message;

    DeferredTextAlt(EmvSwipeController controller, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.text(message);
    }
}
