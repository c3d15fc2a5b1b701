/*
 * Stores a flag, name, value and count and forwards them in that order to callback.onCommand when
 * run; the controller argument is unused.
 */
package com.bbpos.dispatch;

final class NotifyCommandTask implements Runnable {

	private final boolean enabled;
	private final String name;
	private final String value;
	private final int count;

	NotifyCommandTask(EmvSwipeController controller, boolean enabled, String name, String value, int count) {
		this.enabled = enabled;
		this.name = name;
		this.value = value;
		this.count = count;
	}

	public final void run() {
		EmvSwipeController.callback.onCommand(enabled, name, value, count);
	}

}
