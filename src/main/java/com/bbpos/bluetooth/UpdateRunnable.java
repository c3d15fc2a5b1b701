package com.bbpos.bluetooth;

/** Calls onUpdate on the listener */
final class UpdateRunnable implements Runnable {

	/**
	 * The owner argument is ignored; run always uses WisePadController.listener.
	 */
	UpdateRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onUpdate();
	}

}
