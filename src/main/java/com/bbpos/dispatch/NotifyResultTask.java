/*
 * Delivers the stored boolean to callback.onResult when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyResultTask implements Runnable {

	private final boolean enabled;

	NotifyResultTask(EmvSwipeController controller, boolean enabled) {
		this.enabled = enabled;
	}

	public final void run() {
		EmvSwipeController.callback.onResult(enabled);
	}

}
