package com.bbpos.bluetooth;

/**
 * Passes an update to the static listener. The owner is not kept.
 */
final class UpdateRunnable implements Runnable {
	UpdateRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onUpdate();
	}
}
