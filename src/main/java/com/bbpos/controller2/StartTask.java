package com.bbpos.controller2;

/** Calls onRequestQposIsPinCanceled on the listener */
final class StartTask implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	StartTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestQposIsPinCanceled();
	}

}
