/*
 * Passes the stored Hashtable reference to callback.onParameters when run; the controller argument
 * is unused.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class NotifyParametersTask implements Runnable {

	private final Hashtable parameters;

	NotifyParametersTask(EmvSwipeController controller, Hashtable parameters) {
		this.parameters = parameters;
	}

	public final void run() {
		EmvSwipeController.callback.onParameters(parameters);
	}

}
