package com.bbpos.bluetooth;

/**
 * Passes the end to the static listener. The owner is not kept.
 */
final class EndRunnable implements Runnable {
	EndRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onEnd();
	}
}
