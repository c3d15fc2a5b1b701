package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Passes the classic devices found so far to the static listener. The owner is not kept.
 */
final class DevicesFoundRunnable implements Runnable {
	private final List<BluetoothDevice> devices;

	DevicesFoundRunnable(WisePadController owner, List<BluetoothDevice> devices) {
		this.devices = devices;
	}

	@Override
	public final void run() {
		WisePadController.listener.onDevicesFound(devices);
	}
}
