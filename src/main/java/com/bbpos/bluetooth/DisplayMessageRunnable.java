package com.bbpos.bluetooth;

/** Calls onDisplayMessage on the listener */
final class DisplayMessageRunnable implements Runnable {

	private final DisplayMessage message;

	DisplayMessageRunnable(WisePadController owner, DisplayMessage message) {
		this.message = message;
	}

	@Override
	public final void run() {
		// Forwards the stored message to whichever static listener is current.
		WisePadController.listener.onDisplayMessage(message);
	}

}
