package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes a status and its data to the static listener. The owner is not kept.
 */
final class StatusTableRunnable implements Runnable {
	private final boolean flag;
	private final Hashtable<String, String> data;

	StatusTableRunnable(WisePadController owner, boolean flag, Hashtable<String, String> data) {
		this.flag = flag;
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStatusTable(flag, data);
	}
}
