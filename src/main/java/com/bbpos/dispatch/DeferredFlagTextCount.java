/*
 * Runnable that passes a stored flag, message and integer, in that order, to
 * callback.booleanTextCode when run; the controller argument is not kept.
 */
package com.bbpos.dispatch;

final class DeferredFlagTextCount implements Runnable {
    private final boolean enabled;
    private final String message;
    private final int number;

    DeferredFlagTextCount(EmvSwipeController controller, boolean enabled, String str, int i) {
        this.enabled = enabled;
        this.message = str;
        this.number = i;
    }

    public final void run() {
        EmvSwipeController.callback.booleanTextCode(enabled, message, number);
    }
}
