package com.bbpos.bluetooth;

/**
 * Passes done to the static listener. The owner is not kept.
 */
final class DoneRunnable implements Runnable {
	DoneRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onDone();
	}
}
