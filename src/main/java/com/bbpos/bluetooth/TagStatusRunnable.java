package com.bbpos.bluetooth;

/** Calls onTagStatus on the listener */
final class TagStatusRunnable implements Runnable {

	private final TagStatus status;

	TagStatusRunnable(WisePadController owner, TagStatus status) {
		this.status = status;
	}

	@Override
	public final void run() {
		// Uses whichever static listener is set when this runs, not the argument.
		WisePadController.listener.onTagStatus(status);
	}

}
