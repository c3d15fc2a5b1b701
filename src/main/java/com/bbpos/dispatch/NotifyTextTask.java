/*
 * Delivers the stored text to callback.onText when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyTextTask implements Runnable {

	private final String text;

	NotifyTextTask(EmvSwipeController controller, String text) {
		this.text = text;
	}

	public final void run() {
		EmvSwipeController.callback.onText(text);
	}

}
