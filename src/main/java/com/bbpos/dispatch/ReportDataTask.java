/*
 * Delivers the stored CardReadMode to callback.onCardReadMode when run; controller is unused.
 */
package com.bbpos.dispatch;

final class ReportDataTask implements Runnable {

	private final CardReadMode data;

	ReportDataTask(EmvSwipeController controller, CardReadMode data) {
		this.data = data;
	}

	public final void run() {
		EmvSwipeController.callback.onCardReadMode(data);
	}

}
