package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Passes the LE devices found so far to the static listener. The owner is not kept.
 */
final class PairedDevicesRunnable implements Runnable {
	private final List<BluetoothDevice> devices;

	PairedDevicesRunnable(WisePadController owner, List<BluetoothDevice> devices) {
		this.devices = devices;
	}

	@Override
	public final void run() {
		WisePadController.listener.onPairedDevices(devices);
	}
}
