package com.bbpos.bluetooth;

/**
 * On run, passes the status and label to onTextEntryStatus.
 */
final class TextEntryStatusRunnable implements Runnable {
	private final TextEntryStatus item;

	private final String label;

	TextEntryStatusRunnable(WisePadController deviceController, TextEntryStatus status,
                   String label) {
		this.item = status;
		this.label = label;
	}

	@Override
	public final void run() {
		WisePadController.listener.onTextEntryStatus(this.item, this.label);
	}
}
