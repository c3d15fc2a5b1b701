package com.bbpos.bluetooth;

/**
 * Passes the end of the LE scan to the static listener. The owner is not kept.
 */
final class BluetoothLeScanStoppedRunnable implements Runnable {
	BluetoothLeScanStoppedRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onBluetoothLeScanStopped();
	}
}
