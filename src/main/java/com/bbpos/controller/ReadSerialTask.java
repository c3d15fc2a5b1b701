/*
 * Runnable with no payload that, when run, calls readSerial on the callback the controller
 * currently holds.
 */
package com.bbpos.controller;

final class ReadSerialTask implements Runnable {

    private DeviceController controller;

    ReadSerialTask(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void run() {
        this.controller.callback.readSerial();
    }
}
