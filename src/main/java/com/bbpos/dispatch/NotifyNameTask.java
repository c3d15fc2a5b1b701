package com.bbpos.dispatch;

/**
 * Forwards the text to onName on the current callback.
 */
final class NotifyNameTask implements Runnable {

	private final String text;

	NotifyNameTask(SessionManager controller, String text) {
		this.text = text;
	}

	public final void run() {
		SessionManager.callback.onName(text);
	}

}
