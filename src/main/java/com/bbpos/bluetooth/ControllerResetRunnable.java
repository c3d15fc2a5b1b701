package com.bbpos.bluetooth;

/**
 * Passes that the device reset itself to the static listener. The owner is not kept.
 */
final class ControllerResetRunnable implements Runnable {
	ControllerResetRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onControllerReset();
	}
}
