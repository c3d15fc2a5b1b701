package com.bbpos.bluetooth;

/** Calls onStop on the listener */
final class StopRunnable implements Runnable {

	/**
	 * The constructor argument is ignored; the callback goes to WisePadController.listener when
	 * run.
	 */
	StopRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onStop();
	}

}
