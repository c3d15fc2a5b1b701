package com.bbpos.controller2;

import java.util.Hashtable;

/** Holds a table for the listener thread */
final class ParamsTask implements Runnable {

	private final Hashtable params;

	/**
	 * The table is held by reference, so later edits to it stay visible.
	 */
	ParamsTask(DeviceController listener, Hashtable params) {
		this.params = params;
	}

	@Override
	public final void run() {
		// No listener callback is made for this event
	}

}
