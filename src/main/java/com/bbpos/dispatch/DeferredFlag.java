/*
 * Runnable that passes its stored boolean to callback.audioFlag when run; the controller is
 * ignored.
 */
package com.bbpos.dispatch;

final class DeferredFlag implements Runnable {
    private final boolean enabled;

    DeferredFlag(EmvSwipeController controller, boolean enabled) {
        this.enabled = enabled;
    }

    public final void run() {
        EmvSwipeController.callback.audioFlag(enabled);
    }
}
