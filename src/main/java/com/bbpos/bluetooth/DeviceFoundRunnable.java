package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Passes the device now connected over classic Bluetooth to the static listener. The owner is not kept.
 */
final class DeviceFoundRunnable implements Runnable {
	private final BluetoothDevice device;

	DeviceFoundRunnable(WisePadController owner, BluetoothDevice device) {
		this.device = device;
	}

	@Override
	public final void run() {
		WisePadController.listener.onDeviceFound(device);
	}
}
