package com.bbpos.bluetooth;

/** Calls onReset on the listener */
final class ResetRunnable implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	ResetRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onReset();
	}

}
