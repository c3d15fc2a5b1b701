package com.bbpos.controller2;

/** Calls onRequestWaitingUser on the listener */
final class HeartbeatTask implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	HeartbeatTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestWaitingUser();
	}

}
