package com.bbpos.bluetooth;

/**
 * Passes that the device timed out to the static listener. The owner is not kept.
 */
final class TimeoutRunnable implements Runnable {
	TimeoutRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onTimeout();
	}
}
