/*
 * Stores a flag and a parameter table and passes both unchanged to callback.onFlagParameters when
 * run; controller is unused.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class NotifyFlagParametersTask implements Runnable {

	private final boolean enabled;
	private final Hashtable parameters;

	NotifyFlagParametersTask(EmvSwipeController controller, boolean enabled, Hashtable parameters) {
		this.enabled = enabled;
		this.parameters = parameters;
	}

	public final void run() {
		EmvSwipeController.callback.onFlagParameters(enabled, parameters);
	}

}
