package com.bbpos.bluetooth;

import java.util.Hashtable;

/** Calls onStatusTable on the listener */
final class StatusTableRunnable implements Runnable {

	private final boolean isSuccess;
	private final Hashtable tags;

	/**
	 * The flag is copied here; the table is held by reference, not copied.
	 */
	StatusTableRunnable(WisePadController owner, boolean isSuccess, Hashtable tags) {
		this.isSuccess = isSuccess;
		this.tags = tags;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusTable(isSuccess, tags);
	}

}
