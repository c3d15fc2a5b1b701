package com.bbpos.bluetooth;

/**
 * Ends an LE scan after core.timeout seconds, unless it was stopped, the mode moved on from
 * scanMode, or a connect has started by then. The end is reported as the scan stopping.
 */
final class LeScanTimeoutThread extends Thread {
	private BluetoothController core;
	private final int scanMode;

	LeScanTimeoutThread(BluetoothController core, int scanMode) {
		this.core = core;
		this.scanMode = scanMode;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(core.timeout * 1000L);
		} catch (InterruptedException e) {
		}
		if (core.leScanTimeoutThread != this || core.mode != scanMode || core.connectStarted) {
			return;
		}
		core.stopBluetoothLeScan();
		WisePadController.mainHandler.post(new BluetoothLeScanStoppedRunnable(core.controller));
	}
}
