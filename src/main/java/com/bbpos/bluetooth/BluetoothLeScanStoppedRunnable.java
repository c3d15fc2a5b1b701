package com.bbpos.bluetooth;

/** Calls onBluetoothLeScanStopped on the listener */
final class BluetoothLeScanStoppedRunnable implements Runnable {

	BluetoothLeScanStoppedRunnable(WisePadController listener) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onBluetoothLeScanStopped();

	}

}
