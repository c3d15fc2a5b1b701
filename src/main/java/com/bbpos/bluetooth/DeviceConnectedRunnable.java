package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Passes the device now connected over Bluetooth LE to the static listener. The owner is not kept.
 */
final class DeviceConnectedRunnable implements Runnable {
	private final BluetoothDevice device;

	DeviceConnectedRunnable(WisePadController owner, BluetoothDevice device) {
		this.device = device;
	}

	@Override
	public final void run() {
		WisePadController.listener.onDeviceConnected(device);
	}
}
