package com.bbpos.bluetooth;

/**
 * Passes a cancel broadcast by the device to the static listener. The owner is not kept.
 */
final class CancelRunnable implements Runnable {
	CancelRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onCancel();
	}
}
