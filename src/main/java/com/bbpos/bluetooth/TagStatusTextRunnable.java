package com.bbpos.bluetooth;

/**
 * Passes a tag status and its text to the static listener. The owner is not kept.
 */
final class TagStatusTextRunnable implements Runnable {
	private final TagStatus status;
	private final String message;

	TagStatusTextRunnable(WisePadController owner, TagStatus status, String message) {
		this.status = status;
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onTagStatusText(status, message);
	}
}
