/*
 * Runnable that stores one boolean and, when run, passes it to setEnabled on the callback the
 * controller holds then.
 */
package com.bbpos.controller;

final class DeviceFlagTask implements Runnable {

    private DeviceController controller;

    private final boolean flag;

    DeviceFlagTask(DeviceController deviceController, boolean flag) {
        this.controller = deviceController;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.controller.callback.setEnabled(this.flag);
    }
}
