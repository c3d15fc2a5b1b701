/*
 * Delivers the stored boolean to callback.onEnabled when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyEnabledTask implements Runnable {

	private final boolean enabled;

	NotifyEnabledTask(EmvSwipeController controller, boolean enabled) {
		this.enabled = enabled;
	}

	public final void run() {
		EmvSwipeController.callback.onEnabled(enabled);
	}

}
