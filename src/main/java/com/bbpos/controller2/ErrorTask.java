package com.bbpos.controller2;

/** Calls onCommandError on the listener */
final class ErrorTask implements Runnable {

	private final ErrorCode error;

	ErrorTask(DeviceController listener, ErrorCode error) {
		this.error = error;
	}

	@Override
	public final void run() {
		// The error code is forwarded unchanged to the static listener current at run time.
		DeviceController.listener.onCommandError(error);
	}

}
