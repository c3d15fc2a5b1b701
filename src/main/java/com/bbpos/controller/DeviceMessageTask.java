package com.bbpos.controller;

/**
 * Runnable that passes the stored ReaderPrompt to the callback's onStatus when run.
 */
final class DeviceMessageTask implements Runnable {

    private DeviceController controller;

    private final ReaderPrompt message;

    DeviceMessageTask(DeviceController deviceController,
                      ReaderPrompt message) {
        this.controller = deviceController;
        this.message = message;
    }

    @Override
    public final void run() {
        this.controller.callback.onStatus(this.message);
    }
}
