/*
 * Runnable that forwards its stored message to callback.enterText when run; the controller is
 * ignored.
 */
package com.bbpos.dispatch;

final class DeferredEnterText implements Runnable {
    private final String message;

    DeferredEnterText(EmvSwipeController controller, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.enterText(message);
    }
}
