package com.bbpos.dispatch;

/**
 * Forwards the text to onText on the current callback.
 */
final class NotifyTextTask implements Runnable {

	private final String text;

	NotifyTextTask(SessionManager controller, String text) {
		this.text = text;
	}

	public final void run() {
		SessionManager.callback.onText(text);
	}

}
