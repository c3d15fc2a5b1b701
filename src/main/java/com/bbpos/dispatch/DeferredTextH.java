package com.bbpos.dispatch;

/**
 * Runnable that passes the captured message to the shared callback's enterText method.
 */
final class DeferredTextH implements Runnable {
    private final String message;

    DeferredTextH(EmvSwipeController controller1, String str) {
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.enterText(message);
    }
}
