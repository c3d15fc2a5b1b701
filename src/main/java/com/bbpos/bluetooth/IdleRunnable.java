package com.bbpos.bluetooth;

/** Calls onIdle on the listener */
final class IdleRunnable implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	IdleRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onIdle();
	}

}
