/*
 * Passes the stored list reference to callback.onItems when run; controller is unused.
 */
package com.bbpos.dispatch;

import java.util.List;

final class NotifyItemsTask implements Runnable {

	private final List items;

	NotifyItemsTask(EmvSwipeController controller, List items) {
		this.items = items;
	}

	public final void run() {
		EmvSwipeController.callback.onItems(items);
	}

}
