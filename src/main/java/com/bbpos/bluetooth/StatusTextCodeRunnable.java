package com.bbpos.bluetooth;

/**
 * Passes a status, its text and its code to the static listener. The owner is not kept.
 */
final class StatusTextCodeRunnable implements Runnable {
	private final boolean flag;
	private final String message;
	private final int code;

	StatusTextCodeRunnable(WisePadController owner, boolean flag, String message, int code) {
		this.flag = flag;
		this.message = message;
		this.code = code;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusTextCode(flag, message, code);
	}
}
