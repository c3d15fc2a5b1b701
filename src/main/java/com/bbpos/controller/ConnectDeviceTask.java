/*
 * Runnable built with a reader and a BluetoothDevice; when run, it calls stop on the reader's
 * callback listener.
 */
package com.bbpos.controller;

import android.bluetooth.BluetoothDevice;

final class ConnectDeviceTask implements Runnable {

    private DeviceController reader;

    private final BluetoothDevice device;

    ConnectDeviceTask(DeviceController reader, BluetoothDevice device) {
        this.reader = reader;
        this.device = device;
    }

    public final void run() {
        this.reader.callback.stop();
    }

}
