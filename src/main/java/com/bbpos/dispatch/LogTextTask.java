/*
 * Passes the stored text to Constants.log when run; the controller argument is ignored.
 */
package com.bbpos.dispatch;

final class LogTextTask implements Runnable {

	private final String text;

	LogTextTask(EmvSwipeController controller, String text) {
		this.text = text;
	}

	public final void run() {
		Constants.log(text);
	}

}
