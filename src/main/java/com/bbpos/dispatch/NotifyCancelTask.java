package com.bbpos.dispatch;

/**
 * Forwards onCancel to the callback that is current when the task runs.
 */
final class NotifyCancelTask implements Runnable {

	NotifyCancelTask(SessionManager controller) {
	}

	public final void run() {
		SessionManager.callback.onCancel();
	}

}
