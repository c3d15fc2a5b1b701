package com.bbpos.bluetooth;

/**
 * Passes init to the static listener. The owner is not kept.
 */
final class InitRunnable implements Runnable {
	InitRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onInit();
	}
}
