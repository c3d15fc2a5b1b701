/*
 * Runnable that, when run, calls pause on the controller's callback; the callback field is read
 * only at run time, so a callback replaced after construction is the one paused.
 */
package com.bbpos.controller;

import android.bluetooth.BluetoothDevice;

final class BluetoothDisconnectTask implements Runnable {

    private DeviceController controller;

    private final BluetoothDevice device;

    BluetoothDisconnectTask(DeviceController deviceController, BluetoothDevice device) {
        this.controller = deviceController;
        this.device = device;
    }

    @Override
    public final void run() {
        this.controller.callback.pause();
    }
}
