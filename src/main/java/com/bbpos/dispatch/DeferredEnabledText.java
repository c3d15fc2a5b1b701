/*
 * Runnable that hands a stored flag and message to callback.enabledText when run; the controller
 * passed in is not kept.
 */
package com.bbpos.dispatch;

final class DeferredEnabledText implements Runnable {
    private final boolean enabled;
    private final String message;

    DeferredEnabledText(EmvSwipeController controller, boolean enabled, String str) {
        this.enabled = enabled;
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.enabledText(enabled, message);
    }
}
