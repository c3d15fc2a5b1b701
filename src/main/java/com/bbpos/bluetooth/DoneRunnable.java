package com.bbpos.bluetooth;

/** Calls onDone on the listener */
final class DoneRunnable implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	DoneRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onDone();
	}

}
