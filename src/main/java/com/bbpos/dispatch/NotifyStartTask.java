/*
 * Calls EmvSwipeController.callback.onStart() when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyStartTask implements Runnable {

	NotifyStartTask(EmvSwipeController controller) {
	}

	public final void run() {
		EmvSwipeController.callback.onStart();
	}

}
