package com.bbpos.bluetooth;

/**
 * Passes a display text to the static listener. The owner is not kept.
 */
final class DisplayRunnable implements Runnable {
	private final boolean flag;
	private final String message;

	DisplayRunnable(WisePadController owner, boolean flag, String message) {
		this.flag = flag;
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onDisplay(flag, message);
	}
}
