package com.bbpos.bluetooth;

/** Calls onTagStatus on the listener */
final class TagStatusRunnable implements Runnable {

	private final TagStatus payload;

	TagStatusRunnable(WisePadController owner, TagStatus payload) {
		this.payload = payload;
	}

	@Override
	public final void run() {
		// Uses whichever static listener is set when this runs, not the argument.
		WisePadController.listener.onTagStatus(payload);
	}

}
