/*
 * Runnable that passes its stored PeripheralDevice to callback.peripheral when run; the controller
 * argument is not kept.
 */
package com.bbpos.dispatch;

final class DeferredDevice implements Runnable {
    private final PeripheralDevice device;

    DeferredDevice(EmvSwipeController controller, PeripheralDevice peripheralDevice) {
        this.device = peripheralDevice;
    }

    public final void run() {
        EmvSwipeController.callback.peripheral(device);
    }
}
