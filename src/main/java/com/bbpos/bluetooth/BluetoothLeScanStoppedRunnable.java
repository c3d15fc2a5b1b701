package com.bbpos.bluetooth;

/** Calls onBluetoothLeScanStopped on the listener */
final class BluetoothLeScanStoppedRunnable implements Runnable {

	BluetoothLeScanStoppedRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onBluetoothLeScanStopped();

	}

}
