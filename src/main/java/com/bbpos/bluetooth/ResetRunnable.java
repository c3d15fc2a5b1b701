package com.bbpos.bluetooth;

/**
 * Passes reset to the static listener. The owner is not kept.
 */
final class ResetRunnable implements Runnable {
	ResetRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onReset();
	}
}
