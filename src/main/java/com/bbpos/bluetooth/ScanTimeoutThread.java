package com.bbpos.bluetooth;

/**
 * Ends a classic discovery after core.timeout seconds, unless it was stopped, the mode moved on from
 * scanMode, or a connect has started by then. The end is reported as the scan stopping.
 */
final class ScanTimeoutThread extends Thread {
	private BluetoothController core;
	private final int scanMode;

	ScanTimeoutThread(BluetoothController core, int scanMode) {
		this.core = core;
		this.scanMode = scanMode;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(core.timeout * 1000L);
		} catch (InterruptedException e) {
		}
		if (core.scanTimeoutThread != this || core.mode != scanMode || core.connectStarted) {
			return;
		}
		core.stopBluetooth2Scan();
		WisePadController.mainHandler.post(new Bluetooth2ScanStoppedRunnable(core.controller));
	}
}
