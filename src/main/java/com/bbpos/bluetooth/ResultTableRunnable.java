package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes a card result with its data to the static listener. The owner is not kept.
 */
final class ResultTableRunnable implements Runnable {
	private final ResultType type;
	private final Hashtable<String, String> data;

	ResultTableRunnable(WisePadController owner, ResultType type, Hashtable<String, String> data) {
		this.type = type;
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onResultTable(type, data);
	}
}
