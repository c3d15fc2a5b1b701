package com.bbpos.bluetooth;

/**
 * Passes the end of the classic scan to the static listener. The owner is not kept.
 */
final class Bluetooth2ScanStoppedRunnable implements Runnable {
	Bluetooth2ScanStoppedRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onBluetooth2ScanStopped();
	}
}
