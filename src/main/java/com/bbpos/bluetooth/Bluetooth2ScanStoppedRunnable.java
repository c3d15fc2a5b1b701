package com.bbpos.bluetooth;

/** Calls onBluetooth2ScanStopped on the listener */
final class Bluetooth2ScanStoppedRunnable implements Runnable {

	Bluetooth2ScanStoppedRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onBluetooth2ScanStopped();

	}

}
