package com.bbpos.controller2;

/** Calls onCancel on the listener */
final class JoinTask implements Runnable {

	JoinTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		// Carries no data; the static listener is read only when this runs.
		DeviceController.listener.onCancel();;

	}

}
