/*
 * Stores a flag, a text and a count and forwards them to callback.onCount when run; controller is
 * unused.
 */
package com.bbpos.dispatch;

final class NotifyCountTask implements Runnable {

	private final boolean enabled;
	private final String text;
	private final int count;

	NotifyCountTask(EmvSwipeController controller, boolean enabled, String text, int count) {
		this.enabled = enabled;
		this.text = text;
		this.count = count;
	}

	public final void run() {
		EmvSwipeController.callback.onCount(enabled, text, count);
	}

}
