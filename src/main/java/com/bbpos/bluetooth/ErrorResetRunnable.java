package com.bbpos.bluetooth;

/**
 * Passes that the link was reset after an error to the static listener. The owner is not kept.
 */
final class ErrorResetRunnable implements Runnable {
	ErrorResetRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onErrorReset();
	}
}
