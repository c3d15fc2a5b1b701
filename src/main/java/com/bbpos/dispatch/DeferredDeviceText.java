/*
 * Runnable that forwards a stored PeripheralDevice and message string to callback.peripheralText
 * when run; the controller argument is discarded.
 */
package com.bbpos.dispatch;

final class DeferredDeviceText implements Runnable {
    private final PeripheralDevice device;
    private final String message;

    DeferredDeviceText(EmvSwipeController controller, PeripheralDevice peripheralDevice, String str) {
        this.device = peripheralDevice;
        this.message = str;
    }

    public final void run() {
        EmvSwipeController.callback.peripheralText(device, message);
    }
}
