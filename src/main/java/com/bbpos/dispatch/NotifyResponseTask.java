/*
 * Delivers the stored OnlineResponse to callback.onResponse when run; controller is unused.
 */
package com.bbpos.dispatch;

final class NotifyResponseTask implements Runnable {

	private final OnlineResponse response;

	NotifyResponseTask(EmvSwipeController controller, OnlineResponse response) {
		this.response = response;
	}

	public final void run() {
		EmvSwipeController.callback.onResponse(response);
	}

}
