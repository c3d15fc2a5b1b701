/*
 * Runnable that passes its stored boolean to callback.sleepFlag when run; the controller is not
 * kept.
 */
package com.bbpos.dispatch;

final class DeferredSleepFlag implements Runnable {
    private final boolean enabled;

    DeferredSleepFlag(EmvSwipeController controller, boolean enabled) {
        this.enabled = enabled;
    }

    public final void run() {
        EmvSwipeController.callback.sleepFlag(enabled);
    }
}
