/*
 * Delivers the stored text to callback.onName when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyNameTask implements Runnable {

	private final String text;

	NotifyNameTask(EmvSwipeController controller, String text) {
		this.text = text;
	}

	public final void run() {
		EmvSwipeController.callback.onName(text);
	}

}
