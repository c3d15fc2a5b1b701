/*
 * Delivers the stored text to callback.onStatusText when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyStatusTextTask implements Runnable {

	private final String text;

	NotifyStatusTextTask(EmvSwipeController controller, String text) {
		this.text = text;
	}

	public final void run() {
		EmvSwipeController.callback.onStatusText(text);
	}

}
