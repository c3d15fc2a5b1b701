package com.bbpos.bluetooth;

/**
 * Passes a status, two texts and a code to the static listener. The owner is not kept.
 */
final class StatusTextPairRunnable implements Runnable {
	private final boolean flag;
	private final String head;
	private final String message;
	private final int code;

	StatusTextPairRunnable(WisePadController owner, boolean flag, String head, String message, int code) {
		this.flag = flag;
		this.head = head;
		this.message = message;
		this.code = code;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusTextPair(flag, head, message, code);
	}
}
