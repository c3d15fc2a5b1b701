package com.bbpos.bluetooth;

/**
 * Passes that the device cancelled to the static listener. The owner is not kept.
 */
final class AbortRunnable implements Runnable {
	AbortRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onAbort();
	}
}
