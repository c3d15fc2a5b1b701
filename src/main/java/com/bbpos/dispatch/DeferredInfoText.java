/*
 * Runnable that forwards its stored message to callback.infoText when run; the controller is
 * ignored.
 */
package com.bbpos.dispatch;

final class DeferredInfoText implements Runnable {
    private final String message;

    DeferredInfoText(EmvSwipeController controller, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.infoText(message);
    }
}
