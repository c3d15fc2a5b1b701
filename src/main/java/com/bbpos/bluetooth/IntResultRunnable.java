package com.bbpos.bluetooth;

/**
 * Passes a number to the static listener. The owner is not kept.
 */
final class IntResultRunnable implements Runnable {
	private final int result;

	IntResultRunnable(WisePadController owner, int result) {
		this.result = result;
	}

	@Override
	public final void run() {
		WisePadController.listener.onIntResult(result);
	}
}
