package com.bbpos.bluetooth;

/** Calls onCancel on the listener */
final class CancelRunnable implements Runnable {

	CancelRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		// Carries no data; the static listener is read only when this runs.
		WisePadController.listener.onCancel();;

	}

}
