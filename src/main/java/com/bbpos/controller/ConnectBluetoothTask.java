/*
 * Picks the link from the reader's connection mode: BLUETOOTH_2 opens a classic socket connection
 * and BLUETOOTH_4 opens a Bluetooth LE connection. Both paths build the device from the reader's
 * context with a WisePadForwarder bound to this reader; any other mode leaves the device
 * untouched.
 */
package com.bbpos.controller;

import com.bbpos.bluetooth.WisePadController;

final class ConnectBluetoothTask implements Runnable {

    private DeviceController reader;

    ConnectBluetoothTask(DeviceController reader) {
        this.reader = reader;
    }

    public final void run() {
        if (this.reader.getMode() == ConnectionType.BLUETOOTH_2) {
            // device is static, so this replaces it for every DeviceController.
            DeviceController.device = WisePadController.getInstance(this.reader.context,
                new WisePadForwarder(this.reader));
            DeviceController.device.connectBluetoothSocket(null, null);
        } else if (this.reader.getMode() == ConnectionType.BLUETOOTH_4) {
            DeviceController.device = WisePadController.getInstance(this.reader.context,
                new WisePadForwarder(this.reader));
            GattCallbackHandler callback = this.reader.bluetoothController.getGattCallback();
            // With no GATT callback, the new device instance is stored but connectBluetoothLe is
            // not called.
            if (callback != null)
                DeviceController.device.connectBluetoothLe(null, null, callback, null);
        }
    }

}
