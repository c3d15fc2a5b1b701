/*
 * Runnable with no payload that, when run, calls resume on the controller's current callback.
 */
package com.bbpos.controller;

final class ResumeTask implements Runnable {

    private DeviceController controller;

    ResumeTask(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void run() {
        this.controller.callback.resume();
    }
}
