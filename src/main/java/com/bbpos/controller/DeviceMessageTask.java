package com.bbpos.controller;

/**
 * Runnable that passes the stored Message2 to the callback's onStatus when run.
 */
final class DeviceMessageTask implements Runnable {

    private DeviceController controller;

    private final Message2 message;

    DeviceMessageTask(DeviceController deviceController,
                      Message2 message) {
        this.controller = deviceController;
        this.message = message;
    }

    @Override
    public final void run() {
        this.controller.callback.onStatus(this.message);
    }
}
