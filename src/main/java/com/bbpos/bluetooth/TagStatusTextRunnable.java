package com.bbpos.bluetooth;

/** Calls onTagStatusText on the listener */
final class TagStatusTextRunnable implements Runnable {

	private final TagStatus status;
	private final String message;

	TagStatusTextRunnable(WisePadController owner, TagStatus status, String message) {
		this.status = status;
		this.message = message;
	}

	@Override
	public final void run() {
		// Both values go to the listener in the order the constructor received them.
		WisePadController.listener.onTagStatusText(status, message);
	}

}
