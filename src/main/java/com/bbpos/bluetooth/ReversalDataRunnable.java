package com.bbpos.bluetooth;

/** Calls onReversalData on the listener */
final class ReversalDataRunnable implements Runnable {

	private final String data;

	ReversalDataRunnable(WisePadController owner, String data) {
		this.data = data;
	}

	@Override
	public final void run() {
		// The string is forwarded unchanged to the static listener current at run time.
		WisePadController.listener.onReversalData(data);
	}

}
