package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes a card result that came after a cancel to the static listener. The owner is not kept.
 */
final class CancelledCardResultRunnable implements Runnable {
	private final boolean success;
	private final Hashtable<String, String> data;

	CancelledCardResultRunnable(WisePadController owner, boolean success, Hashtable<String, String> data) {
		this.success = success;
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onCancelledCardResult(success, data);
	}
}
