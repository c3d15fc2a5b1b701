/*
 * Runnable that reports its stored BatteryLevel through callback.batteryLevel when run; the
 * controller is not kept.
 */
package com.bbpos.dispatch;

final class DeferredLevel implements Runnable {
    private final BatteryLevel level;

    DeferredLevel(EmvSwipeController controller, BatteryLevel batteryLevel) {
        this.level = batteryLevel;
    }

    public final void run() {
        EmvSwipeController.callback.batteryLevel(level);
    }
}
