package com.bbpos.bluetooth;

/**
 * Passes start to the static listener. The owner is not kept.
 */
final class StartRunnable implements Runnable {
	StartRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onStart();
	}
}
