package com.bbpos.bluetooth;

import java.util.ArrayList;

/** Calls onStringList on the listener */
final class StringListRunnable implements Runnable {

	private final ArrayList list;

	/**
	 * The list is held by reference, so later edits reach the listener.
	 */
	StringListRunnable(WisePadController owner, ArrayList list) {
		this.list = list;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStringList(list);
	}

}
