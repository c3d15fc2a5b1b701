package com.bbpos.bluetooth;

/**
 * Passes a tag status to the static listener. The owner is not kept.
 */
final class TagStatusRunnable implements Runnable {
	private final TagStatus status;

	TagStatusRunnable(WisePadController owner, TagStatus status) {
		this.status = status;
	}

	@Override
	public final void run() {
		WisePadController.listener.onTagStatus(status);
	}
}
