/*
 * Delivers the stored text to callback.onValue when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyValueTask implements Runnable {

	private final String text;

	NotifyValueTask(EmvSwipeController controller, String text) {
		this.text = text;
	}

	public final void run() {
		EmvSwipeController.callback.onValue(text);
	}

}
