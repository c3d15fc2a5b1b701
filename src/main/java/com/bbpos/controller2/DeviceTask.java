package com.bbpos.controller2;

import android.bluetooth.BluetoothDevice;

/** Calls onConnected on the listener */
final class DeviceTask implements Runnable {

	private final BluetoothDevice result;

	DeviceTask(DeviceController listener, BluetoothDevice result) {
		this.result = result;
	}

	@Override
	public final void run() {
        // onConnected takes no argument; the static listener is read when this runs.
        DeviceController.listener.onConnected();
	}

}
