/*
 * Passes the stored Hashtable reference to callback.onMap when run; controller is unused.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class NotifyMapTask implements Runnable {

	private final Hashtable parameters;

	NotifyMapTask(EmvSwipeController controller, Hashtable parameters) {
		this.parameters = parameters;
	}

	public final void run() {
		EmvSwipeController.callback.onMap(parameters);
	}

}
