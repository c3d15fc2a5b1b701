package com.bbpos.controller;

/**
 * Runnable that asks the controller's callback to read its settings when run.
 */
final class CalibrateTask implements Runnable {

    private DeviceController controller;

    CalibrateTask(DeviceController deviceController) {
        this.controller = deviceController;
    }

    @Override
    public final void run() {
        this.controller.callback.readSettings();
    }
}
