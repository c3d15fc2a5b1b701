package com.bbpos.controller2;

import java.util.Hashtable;

/** Holds a flag and a table for the listener thread */
final class ConfigUpdateTask implements Runnable {

	private final boolean isSuccess;
	private final Hashtable tags;

	/**
	 * The flag is copied here; the table is held by reference, not copied.
	 */
	ConfigUpdateTask(DeviceController listener, boolean isSuccess, Hashtable tags) {
		this.isSuccess = isSuccess;
		this.tags = tags;
	}

	@Override
	public final void run() {
		// No listener callback is made for this event
	}

}
