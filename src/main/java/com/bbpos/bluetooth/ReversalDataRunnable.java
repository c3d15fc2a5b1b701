package com.bbpos.bluetooth;

/**
 * Passes the reversal data to the static listener. The owner is not kept.
 */
final class ReversalDataRunnable implements Runnable {
	private final String data;

	ReversalDataRunnable(WisePadController owner, String data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onReversalData(data);
	}
}
