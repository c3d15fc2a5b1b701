package com.bbpos.bluetooth;

/**
 * On run, passes the flag and text to onDisplay.
 */
final class DisplayRunnable implements Runnable {
	private final boolean flag;

	private final String text;

	DisplayRunnable(WisePadController deviceController, boolean flag, String text) {
		this.flag = flag;
		this.text = text;
	}

	@Override
	public final void run() {
		WisePadController.listener.onDisplay(this.flag, this.text);
	}
}
