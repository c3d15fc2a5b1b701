package com.bbpos.bluetooth;

/**
 * Passes the message the device shows to the static listener. The owner is not kept.
 */
final class DisplayMessageRunnable implements Runnable {
	private final DisplayMessage message;

	DisplayMessageRunnable(WisePadController owner, DisplayMessage message) {
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onDisplayMessage(message);
	}
}
