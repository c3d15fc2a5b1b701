package com.bbpos.bluetooth;

import java.util.Hashtable;

/** Calls onOtaData on the listener */
final class OtaDataRunnable implements Runnable {

	private final Hashtable tags;

	OtaDataRunnable(WisePadController owner, Hashtable tags) {
		this.tags = tags;
	}

	@Override
	public final void run() {
		// The table is passed by reference; the listener sees any later edits.
		WisePadController.listener.onOtaData(tags);
	}

}
