package com.bbpos.controller;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import com.bbpos.bluetooth.WisePadController;

final class ConnectBluetoothTask implements Runnable {

    private BaseReader reader;

    ConnectBluetoothTask(BaseReader reader) {
        this.reader = reader;
    }

    public final void run() {
        // Only the two Bluetooth modes act; any other mode changes nothing.
        if (this.reader.getMode() == ConnectionType.BLUETOOTH_2) {
            // device is static, so this replaces it for every BaseReader.
            BaseReader.device = WisePadController.getInstance(this.reader.context,
                new CameraPreview(this.reader));
            BaseReader.device.connectBluetoothSocket((BluetoothDevice) null, (BluetoothSocket) null);
        } else if (this.reader.getMode() == ConnectionType.BLUETOOTH_4) {
            BaseReader.device = WisePadController.getInstance(this.reader.context,
                new CameraPreview(this.reader));
            PictureSaveCallback callback = this.reader.bluetoothController.getPictureSaveCallback();
            // With no callback the device stays assigned but no connection starts.
            if (callback != null)
                BaseReader.device.connectBluetoothLe(null, null, callback, null);
        }
    }

}
