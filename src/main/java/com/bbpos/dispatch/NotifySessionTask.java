/*
 * Stores a Session and a parameter table and passes both to callback.onSession when run;
 * controller is unused.
 */
package com.bbpos.dispatch;

import java.util.Hashtable;

final class NotifySessionTask implements Runnable {

	private final Session session;
	private final Hashtable parameters;

	NotifySessionTask(EmvSwipeController controller, Session session, Hashtable parameters) {
		this.session = session;
		this.parameters = parameters;
	}

	public final void run() {
		EmvSwipeController.callback.onSession(session, parameters);
	}

}
