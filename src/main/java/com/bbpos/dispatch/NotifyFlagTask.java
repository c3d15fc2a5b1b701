/*
 * Delivers the stored boolean to callback.onFlag when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyFlagTask implements Runnable {

	private final boolean enabled;

	NotifyFlagTask(EmvSwipeController controller, boolean enabled) {
		this.enabled = enabled;
	}

	public final void run() {
		EmvSwipeController.callback.onFlag(enabled);
	}

}
