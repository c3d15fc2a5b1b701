package com.bbpos.bluetooth;

/** Calls onDeviceLost on the listener */
final class DeviceLostRunnable implements Runnable {

	DeviceLostRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		// Carries no data; the callback goes to the static listener at run time.
		WisePadController.listener.onDeviceLost();
	}

}
