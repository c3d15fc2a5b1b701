package com.bbpos.bluetooth;

/**
 * Passes completion to the static listener. The owner is not kept.
 */
final class CompleteRunnable implements Runnable {
	CompleteRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onComplete();
	}
}
