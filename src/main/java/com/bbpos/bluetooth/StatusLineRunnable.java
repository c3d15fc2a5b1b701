package com.bbpos.bluetooth;

/**
 * Delivers the text unchanged, with no masking or trimming.
 */
final class StatusLineRunnable implements Runnable {
	private final String text;

	StatusLineRunnable(WisePadController deviceController, String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusLine(this.text);
	}
}
