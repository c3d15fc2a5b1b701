/*
 * Runnable that keeps one int and, when run, forwards it to setVolume on the callback the
 * controller holds at that moment.
 */
package com.bbpos.controller;

final class DeviceCodeTask implements Runnable {

    private final int code;

    private DeviceController controller;

    DeviceCodeTask(DeviceController deviceController, int code) {
        this.controller = deviceController;
        this.code = code;
    }

    @Override
    public final void run() {
        this.controller.callback.setVolume(this.code);
    }
}
