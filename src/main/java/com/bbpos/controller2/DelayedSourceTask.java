package com.bbpos.controller2;

import java.util.Hashtable;

/** Calls onCardErrorData on the listener, after a short delay for ICC */
final class DelayedSourceTask implements Runnable {

	private final CardReadResult source;
	private final Hashtable table;

	DelayedSourceTask(DeviceController listener, CardReadResult source, Hashtable table) {
		this.source = source;
		this.table = table;
	}

	@Override
	public final void run() {
		// Only ICC results wait 100 ms first; an interrupt cuts the wait short, and the result is
		// still delivered.
		if (source == CardReadResult.ICC) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		DeviceController.listener.onCardErrorData(source, table);
	}

}
