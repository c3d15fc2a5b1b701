package com.bbpos.bluetooth;

import java.util.ArrayList;

/** Calls onStringList on the listener */
final class StringListRunnable implements Runnable {

	private final ArrayList log;

	/**
	 * The list is held by reference, so later edits reach the listener.
	 */
	StringListRunnable(WisePadController owner, ArrayList log) {
		this.log = log;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStringList(log);
	}

}
