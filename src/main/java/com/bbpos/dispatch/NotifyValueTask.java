package com.bbpos.dispatch;

/**
 * Forwards the text to onValue on the current callback.
 */
final class NotifyValueTask implements Runnable {

	private final String text;

	NotifyValueTask(SessionManager controller, String text) {
		this.text = text;
	}

	public final void run() {
		SessionManager.callback.onValue(text);
	}

}
