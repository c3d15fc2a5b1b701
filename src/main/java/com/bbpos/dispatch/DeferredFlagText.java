/*
 * Runnable that passes a stored flag and message to callback.statusText when run; the controller
 * argument is not kept.
 */
package com.bbpos.dispatch;

final class DeferredFlagText implements Runnable {
    private final boolean enabled;
    private final String message;

    DeferredFlagText(EmvSwipeController controller, boolean enabled, String str) {
        this.enabled = enabled;
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.statusText(enabled, message);
    }
}
