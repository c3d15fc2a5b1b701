package com.bbpos.bluetooth;

/**
 * Passes the text entered on the device to the static listener. The owner is not kept.
 */
final class TextEntryStatusRunnable implements Runnable {
	private final TextEntryStatus status;
	private final String text;

	TextEntryStatusRunnable(WisePadController owner, TextEntryStatus status, String text) {
		this.status = status;
		this.text = text;
	}

	@Override
	public final void run() {
		WisePadController.listener.onTextEntryStatus(status, text);
	}
}
