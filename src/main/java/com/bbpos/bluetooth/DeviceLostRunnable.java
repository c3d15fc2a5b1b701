package com.bbpos.bluetooth;

/**
 * Passes that the device was lost to the static listener. The owner is not kept.
 */
final class DeviceLostRunnable implements Runnable {
	DeviceLostRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onDeviceLost();
	}
}
