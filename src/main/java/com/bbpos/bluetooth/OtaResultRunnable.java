package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes the amount the device holds to the static listener. The owner is not kept.
 */
final class OtaResultRunnable implements Runnable {
	private final Hashtable<String, String> data;

	OtaResultRunnable(WisePadController owner, Hashtable<String, String> data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOtaResult(data);
	}
}
