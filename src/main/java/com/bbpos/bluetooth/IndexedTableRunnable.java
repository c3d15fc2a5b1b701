package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes the indexed table to the static listener. The owner is not kept.
 */
final class IndexedTableRunnable implements Runnable {
	private final Hashtable<Integer, String> data;

	IndexedTableRunnable(WisePadController owner, Hashtable<Integer, String> data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onIndexedTable(data);
	}
}
