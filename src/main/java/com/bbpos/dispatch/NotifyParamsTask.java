/*
 * Passes the stored Hashtable reference to callback.onParams when run; controller is unused.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class NotifyParamsTask implements Runnable {

	private final Hashtable parameters;

	NotifyParamsTask(EmvSwipeController controller, Hashtable parameters) {
		this.parameters = parameters;
	}

	public final void run() {
		EmvSwipeController.callback.onParams(parameters);
	}

}
