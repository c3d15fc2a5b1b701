package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes a result status and its data to the static listener. The owner is not kept.
 */
final class ResultStatusTableRunnable implements Runnable {
	private final boolean flag;
	private final Hashtable<String, String> data;

	ResultStatusTableRunnable(WisePadController owner, boolean flag, Hashtable<String, String> data) {
		this.flag = flag;
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onResultStatusTable(flag, data);
	}
}
