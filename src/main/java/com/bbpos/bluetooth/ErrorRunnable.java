package com.bbpos.bluetooth;

/** Calls onError on the listener */
final class ErrorRunnable implements Runnable {

	private final ErrorCode error;
	private final String message;

	ErrorRunnable(WisePadController owner, ErrorCode error, String message) {
		this.error = error;
		this.message = message;
	}

	@Override
	public final void run() {
		// The error code and message are forwarded unchanged to the static listener current at run
		// time.
		WisePadController.listener.onError(error, message);
	}

}
