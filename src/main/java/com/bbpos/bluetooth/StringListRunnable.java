package com.bbpos.bluetooth;

import java.util.ArrayList;

/**
 * Passes the segments of a terminal message to the static listener. The owner is not kept.
 */
final class StringListRunnable implements Runnable {
	private final ArrayList<String> list;

	StringListRunnable(WisePadController owner, ArrayList<String> list) {
		this.list = list;
	}

	@Override
	public final void run() {
		WisePadController.listener.onStringList(list);
	}
}
