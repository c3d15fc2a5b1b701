package com.bbpos.bluetooth;

/**
 * Passes an error to the static listener. The owner is not kept.
 */
final class ErrorRunnable implements Runnable {
	private final ErrorCode errorCode;
	private final String message;

	ErrorRunnable(WisePadController owner, ErrorCode errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onError(errorCode, message);
	}
}
