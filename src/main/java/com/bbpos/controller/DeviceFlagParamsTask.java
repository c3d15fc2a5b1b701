/*
 * Runnable that pairs a boolean with a string table and, when run, hands both to
 * setEnabledWithTable on the controller's callback, read at run time.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class DeviceFlagParamsTask implements Runnable {

    private DeviceController controller;

    private final boolean flag;

    /**
     * Holds the caller's table reference as given, so entries changed before run are what the
     * callback receives.
     */
    private final Hashtable<String, String> params;

    DeviceFlagParamsTask(DeviceController deviceController, boolean flag,
                         Hashtable<String, String> params) {
        this.controller = deviceController;
        this.flag = flag;
        this.params = params;
    }

    @Override
    public final void run() {
        this.controller.callback.setEnabledWithTable(this.flag, this.params);
    }
}
