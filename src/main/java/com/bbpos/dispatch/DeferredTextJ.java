package com.bbpos.dispatch;

/**
 * Runnable that passes the captured message to the shared callback's infoText method.
 */
final class DeferredTextJ implements Runnable {
    private final String message;

    DeferredTextJ(EmvSwipeController controller1, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.infoText(message);
    }
}
