package com.bbpos.bluetooth;

/** Calls onDeviceReset on the listener */
final class DeviceResetRunnable implements Runnable {

	/**
	 * The constructor argument is ignored; the callback goes to WisePadController.listener when
	 * run.
	 */
	DeviceResetRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onDeviceReset();
	}

}
