/*
 * Runnable that captures an int and a boolean at construction and, when run, passes both unchanged
 * to setVolumeWithFlag on the controller's current callback.
 */
package com.bbpos.controller;

final class DeviceCodeFlagTask implements Runnable {

    private final int code;

    private final boolean flag;

    private DeviceController controller;

    DeviceCodeFlagTask(DeviceController deviceController, int code,
                       boolean flag) {
        this.controller = deviceController;
        this.code = code;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.controller.callback.setVolumeWithFlag(this.code, this.flag);
    }
}
