package com.bbpos.dispatch;

/**
 * Forwards the text to onStatusText on the current callback.
 */
final class NotifyStatusTextTask implements Runnable {

	private final String text;

	NotifyStatusTextTask(SessionManager controller, String text) {
		this.text = text;
	}

	public final void run() {
		SessionManager.callback.onStatusText(text);
	}

}
