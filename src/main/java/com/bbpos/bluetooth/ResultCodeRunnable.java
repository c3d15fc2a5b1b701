package com.bbpos.bluetooth;

/**
 * Passes a result code and its text to the static listener. The owner is not kept.
 */
final class ResultCodeRunnable implements Runnable {
	private final ResultCode result;
	private final String message;

	ResultCodeRunnable(WisePadController owner, ResultCode result, String message) {
		this.result = result;
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onResultCode(result, message);
	}
}
