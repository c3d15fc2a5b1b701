/*
 * Runnable that stores a string and, when run, passes it to onString on the controller's callback,
 * read at run time.
 */
package com.bbpos.controller;

final class DeviceTextTask implements Runnable {

    private DeviceController controller;

    private final String text;

    DeviceTextTask(DeviceController deviceController, String text) {
        this.controller = deviceController;
        this.text = text;
    }

    @Override
    public final void run() {
        this.controller.callback.onString(this.text);
    }
}
