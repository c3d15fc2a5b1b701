/*
 * Runnable that stores a string and, when run, sends it to onAlert on the controller's callback,
 * read at run time.
 */
package com.bbpos.controller;

final class DeviceKeyTask implements Runnable {

    private DeviceController controller;

    private final String key;

    DeviceKeyTask(DeviceController deviceController, String key) {
        this.controller = deviceController;
        this.key = key;
    }

    @Override
    public final void run() {
        this.controller.callback.onAlert(this.key);
    }
}
