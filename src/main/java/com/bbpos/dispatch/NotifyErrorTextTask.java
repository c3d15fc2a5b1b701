package com.bbpos.dispatch;

/**
 * Forwards the error text to onErrorText on the current callback.
 */
final class NotifyErrorTextTask implements Runnable {

	private final String text;

	NotifyErrorTextTask(SessionManager controller, String text) {
		this.text = text;
	}

	public final void run() {
		SessionManager.callback.onErrorText(text);
	}

}
