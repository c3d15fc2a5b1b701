/*
 * Runnable that stores a DeviceCommand and, when run, delivers it to onEvent on the controller's
 * current callback, with no null check of its own.
 */
package com.bbpos.controller;

final class DeviceCommandTask implements Runnable {

    private DeviceController controller;

    private final DeviceCommand command;

    DeviceCommandTask(DeviceController deviceController,
                      DeviceCommand command) {
        this.controller = deviceController;
        this.command = command;
    }

    @Override
    public final void run() {
        this.controller.callback.onEvent(this.command);
    }
}
