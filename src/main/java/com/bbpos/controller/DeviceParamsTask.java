/*
 * The table is kept as the same reference the caller passed, so entries changed before run are
 * what onMessageTable receives.
 */
package com.bbpos.controller;

import java.util.Hashtable;

/**
 * Runnable that hands the stored table to the callback's onMessageTable.
 */
final class DeviceParamsTask implements Runnable {

    private final Hashtable<String, String> params;

    private DeviceController controller;

    DeviceParamsTask(DeviceController deviceController, Hashtable<String, String> params) {
        this.controller = deviceController;
        this.params = params;
    }

    @Override
    public final void run() {
        // The callback is read from the controller here, not in the constructor.
        this.controller.callback.onMessageTable(this.params);
    }
}
