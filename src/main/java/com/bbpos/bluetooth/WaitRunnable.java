package com.bbpos.bluetooth;

/**
 * Passes that the device waits to the static listener. The owner is not kept.
 */
final class WaitRunnable implements Runnable {
	WaitRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onWait();
	}
}
