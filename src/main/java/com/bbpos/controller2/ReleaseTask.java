package com.bbpos.controller2;

/**
 * Holds no state; on run, calls onStopped.
 */
final class ReleaseTask implements Runnable {
	ReleaseTask(DeviceController deviceController) {
	}

	@Override
	public final void run() {
		DeviceController.listener.onStopped();
	}
}
