package com.bbpos.controller2;

/** Calls onInfo on the listener */
final class FailTask implements Runnable {

	private final String error;

	FailTask(DeviceController listener, String error) {
		this.error = error;
	}

	@Override
	public final void run() {
		// The string is forwarded unchanged to the static listener current at run time.
		DeviceController.listener.onInfo(error);
	}

}
