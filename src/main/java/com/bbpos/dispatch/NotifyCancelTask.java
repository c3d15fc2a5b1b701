/*
 * Calls EmvSwipeController.callback.onCancel() when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyCancelTask implements Runnable {

	NotifyCancelTask(EmvSwipeController controller) {
	}

	public final void run() {
		EmvSwipeController.callback.onCancel();
	}

}
