package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;

/** Calls onDeviceConnected on the listener */
final class DeviceConnectedRunnable implements Runnable {

	private final BluetoothDevice result;

	DeviceConnectedRunnable(WisePadController owner, BluetoothDevice result) {
		this.result = result;
	}

	@Override
	public final void run() {
        // The static listener is read when this runs.
        WisePadController.listener.onDeviceConnected(result);
	}

}
