package com.bbpos.bluetooth;

/** Calls onReversalData on the listener */
final class ReversalDataRunnable implements Runnable {

	private final String error;

	ReversalDataRunnable(WisePadController owner, String error) {
		this.error = error;
	}

	@Override
	public final void run() {
		// The string is forwarded unchanged to the static listener current at run time.
		WisePadController.listener.onReversalData(error);
	}

}
