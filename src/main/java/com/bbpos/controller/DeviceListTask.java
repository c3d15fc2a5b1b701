/*
 * Built from a list and a boolean. The callback is taken from the controller only when run
 * executes.
 */
package com.bbpos.controller;

import java.util.List;

/**
 * Runnable that hands the stored list to the callback's onCommand.
 */
final class DeviceListTask implements Runnable {

    private DeviceController controller;

    /**
     * Kept as the caller's reference, so changes made to the list before run are what onCommand
     * receives.
     */
    private final List items;

    private final boolean flag;

    DeviceListTask(DeviceController deviceController,
                   List items, boolean flag) {
        this.controller = deviceController;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.controller.callback.onCommand(this.items);
    }
}
