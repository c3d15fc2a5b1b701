/*
 * Runnable with no payload that, when run, calls readStatus on the callback the controller
 * currently holds.
 */
package com.bbpos.controller;

final class ReadStatusTask implements Runnable {

    private DeviceController controller;

    ReadStatusTask(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void run() {
        this.controller.callback.readStatus();
    }
}
