package com.bbpos.bluetooth;

/**
 * Passes idle to the static listener. The owner is not kept.
 */
final class IdleRunnable implements Runnable {
	IdleRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onIdle();
	}
}
