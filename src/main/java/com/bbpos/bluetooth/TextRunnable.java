package com.bbpos.bluetooth;

/**
 * Passes a text to the static listener. The owner is not kept.
 */
final class TextRunnable implements Runnable {
	private final String text;

	TextRunnable(WisePadController owner, String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		WisePadController.listener.onText(text);
	}
}
