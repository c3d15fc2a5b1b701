package com.bbpos.bluetooth;

/**
 * Passes a status and its text to the static listener. The owner is not kept.
 */
final class StatusTextRunnable implements Runnable {
	private final boolean flag;
	private final String message;

	StatusTextRunnable(WisePadController owner, boolean flag, String message) {
		this.flag = flag;
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusText(flag, message);
	}
}
