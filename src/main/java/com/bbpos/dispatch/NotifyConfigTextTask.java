/*
 * Stores a Configuration2 and a text and passes both to callback.onConfigText when run; controller
 * is unused.
 */
package com.bbpos.dispatch;

final class NotifyConfigTextTask implements Runnable {

	private final Configuration2 configuration;
	private final String text;

	NotifyConfigTextTask(EmvSwipeController controller, Configuration2 configuration, String text) {
		this.configuration = configuration;
		this.text = text;
	}

	public final void run() {
		EmvSwipeController.callback.onConfigText(configuration, text);
	}

}
