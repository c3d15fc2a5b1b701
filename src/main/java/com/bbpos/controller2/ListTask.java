package com.bbpos.controller2;

import java.util.ArrayList;

/** Calls onQposDoTradeLog on the listener */
final class ListTask implements Runnable {

	private final ArrayList log;

	/**
	 * The list is held by reference, so later edits reach the listener.
	 */
	ListTask(DeviceController listener, ArrayList log) {
		this.log = log;
	}

	@Override
	public final void run() {
		DeviceController.listener.onQposDoTradeLog(log);
	}

}
