/*
 * Calls EmvSwipeController.callback.onStop() when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyStopTask implements Runnable {

	NotifyStopTask(EmvSwipeController controller) {
	}

	public final void run() {
		EmvSwipeController.callback.onStop();
	}

}
