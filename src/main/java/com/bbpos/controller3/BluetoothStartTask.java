/*
 * Runs on the controller's handler thread to create the shared DeviceController for the current
 * Bluetooth mode, the value waitForConnection polls for. BLUETOOTH_2 starts classic Bluetooth;
 * BLUETOOTH_4 starts LE only when the helper supplies a callback. In any other mode activeDevice
 * stays unchanged, so a waiting caller keeps polling.
 */
package com.bbpos.controller3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.bbpos.controller2.DeviceController;

final class BluetoothStartTask implements Runnable {

	private BBDeviceController controller;
	
	BluetoothStartTask(BBDeviceController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {

		if (controller.getMode() == ReaderMode.BLUETOOTH_2) {
			
			BBDeviceController.activeDevice = DeviceController.getInstance(controller.context, new ReaderCommand(controller));
			
			BluetoothDevice rpDevice = null;
			BluetoothSocket bsSocket = null;
			
			BBDeviceController.activeDevice.startBluetoothClassic(rpDevice, bsSocket);
			
		} else if (controller.getMode() == ReaderMode.BLUETOOTH_4) {
			
			BBDeviceController.activeDevice = DeviceController.getInstance(controller.context, new ReaderCommand(controller));
			handler callback = controller.bluetoothHelper.getCallback();

			// With a null callback, activeDevice is still set, so waitForConnection returns even
			// though LE was not started.
			if (callback != null) {
				BBDeviceController.activeDevice.startBluetoothLe(null, null, callback, null);
			}
		}
	}

}
