package com.bbpos.controller;

/**
 * Runnable that makes the controller's callback calibrate when run.
 */
final class CalibrateTask implements Runnable {

    private DeviceController controller;

    CalibrateTask(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void run() {
        this.controller.callback.calibrate();
    }
}
