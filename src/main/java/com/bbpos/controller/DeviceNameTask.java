/*
 * Runnable that keeps a string and, when run, delivers it to onPrompt on the callback the
 * controller holds at that point.
 */
package com.bbpos.controller;

final class DeviceNameTask implements Runnable {

    private DeviceController controller;

    private final String name;

    DeviceNameTask(DeviceController deviceController, String name) {
        this.controller = deviceController;
        this.name = name;
    }

    @Override
    public final void run() {
        this.controller.callback.onPrompt(this.name);
    }
}
