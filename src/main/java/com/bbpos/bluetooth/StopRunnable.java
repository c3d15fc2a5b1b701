package com.bbpos.bluetooth;

/**
 * Passes stop to the static listener. The owner is not kept.
 */
final class StopRunnable implements Runnable {
	StopRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onStop();
	}
}
