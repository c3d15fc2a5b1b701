package com.bbpos.bluetooth;

/** Calls onStart on the listener */
final class StartRunnable implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	StartRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onStart();
	}

}
