package com.bbpos.bluetooth;

/** Calls onWait on the listener */
final class WaitRunnable implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	WaitRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onWait();
	}

}
