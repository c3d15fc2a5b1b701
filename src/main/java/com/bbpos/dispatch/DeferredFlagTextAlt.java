/*
 * Runnable that passes a stored flag and message to callback.booleanText when run; the controller
 * passed to it is not kept.
 */
package com.bbpos.dispatch;

final class DeferredFlagTextAlt implements Runnable {
    private final boolean enabled;
    private final String message;

    DeferredFlagTextAlt(EmvSwipeController controller, boolean enabled, String str) {
        this.enabled = enabled;
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.booleanText(enabled, message);
    }
}
