package com.bbpos.bluetooth;

/** Calls onIdle on the listener */
final class IdleRunnable implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	IdleRunnable(WisePadController listener) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onIdle();
	}

}
