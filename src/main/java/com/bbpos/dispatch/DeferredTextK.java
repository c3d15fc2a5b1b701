package com.bbpos.dispatch;

/**
 * Runnable that passes the captured message to the shared callback's statusMessage method.
 */
final class DeferredTextK implements Runnable {
    private final String message;

    DeferredTextK(EmvSwipeController controller1, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.statusMessage(message);
    }
}
