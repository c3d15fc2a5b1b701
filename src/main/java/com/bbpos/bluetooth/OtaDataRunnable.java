package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes the device information to the static listener. The owner is not kept.
 */
final class OtaDataRunnable implements Runnable {
	private final Hashtable<String, String> data;

	OtaDataRunnable(WisePadController owner, Hashtable<String, String> data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOtaData(data);
	}
}
