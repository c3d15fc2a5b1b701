package com.bbpos.controller2;

import java.util.Hashtable;

/** Calls onQposKsnResult on the listener */
final class TableTask implements Runnable {

	private final Hashtable tags;

	TableTask(DeviceController listener, Hashtable tags) {
		this.tags = tags;
	}

	@Override
	public final void run() {
		// The table is passed by reference; the listener sees any later edits.
		DeviceController.listener.onQposKsnResult(tags);
	}

}
