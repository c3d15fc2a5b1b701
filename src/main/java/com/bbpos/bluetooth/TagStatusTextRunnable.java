package com.bbpos.bluetooth;

/** Calls onTagStatusText on the listener */
final class TagStatusTextRunnable implements Runnable {

	private final TagStatus command;
	private final String payload;

	TagStatusTextRunnable(WisePadController owner, TagStatus command, String payload) {
		this.command = command;
		this.payload = payload;
	}

	@Override
	public final void run() {
		// Both values go to the listener in the order the constructor received them.
		WisePadController.listener.onTagStatusText(command, payload);
	}

}
