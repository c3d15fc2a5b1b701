package com.bbpos.bluetooth;

/**
 * On run, passes the status and label to onTextEntryStatus.
 */
final class TextEntryStatusRunnable implements Runnable {
	private final TextEntryStatus status;

	private final String label;

	TextEntryStatusRunnable(WisePadController deviceController, TextEntryStatus status,
                   String label) {
		this.status = status;
		this.label = label;
	}

	@Override
	public final void run() {
		WisePadController.listener.onTextEntryStatus(this.status, this.label);
	}
}
