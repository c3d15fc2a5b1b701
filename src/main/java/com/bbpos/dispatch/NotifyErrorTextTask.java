/*
 * Delivers the stored text to callback.onErrorText when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyErrorTextTask implements Runnable {

	private final String text;

	NotifyErrorTextTask(EmvSwipeController controller, String text) {
		this.text = text;
	}

	public final void run() {
		EmvSwipeController.callback.onErrorText(text);
	}

}
