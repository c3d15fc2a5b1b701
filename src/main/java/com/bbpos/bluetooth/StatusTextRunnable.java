package com.bbpos.bluetooth;

/**
 * On run, passes the flag and text to onStatusText.
 */
final class StatusTextRunnable implements Runnable {
	private final boolean flag;

	private final String text;

	StatusTextRunnable(WisePadController deviceController, boolean flag, String text) {
		this.flag = flag;
		this.text = text;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusText(this.flag, this.text);
	}
}
