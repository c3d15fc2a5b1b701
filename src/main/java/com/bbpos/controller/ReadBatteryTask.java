/*
 * Runnable with no payload that, when run, calls readBattery on the callback the controller
 * currently holds.
 */
package com.bbpos.controller;

final class ReadBatteryTask implements Runnable {

    private DeviceController controller;

    ReadBatteryTask(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void run() {
        this.controller.callback.readBattery();
    }
}
