/*
 * Runnable with no payload that, when run, calls readVersion on the callback the controller
 * currently holds.
 */
package com.bbpos.controller;

final class ReadVersionTask implements Runnable {

    private DeviceController controller;

    ReadVersionTask(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void run() {
        this.controller.callback.readVersion();
    }
}
