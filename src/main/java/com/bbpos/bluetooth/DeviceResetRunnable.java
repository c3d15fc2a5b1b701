package com.bbpos.bluetooth;

/**
 * Passes that the link is closed to the static listener. The owner is not kept.
 */
final class DeviceResetRunnable implements Runnable {
	DeviceResetRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onDeviceReset();
	}
}
