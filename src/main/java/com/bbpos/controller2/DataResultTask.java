/*
 * Carries a PIN verification result and its extra data table, and passes both unchanged to
 * DeviceController's static listener when run.
 */
package com.bbpos.controller2;

import java.util.Hashtable;

final class DataResultTask implements Runnable {
	private final PinVerifyResult info;

	private final Hashtable extras;

	DataResultTask(DeviceController deviceController, PinVerifyResult pinVerifyResult,
                   Hashtable hashtable) {
		this.info = pinVerifyResult;
		this.extras = hashtable;
	}

	@Override
	public final void run() {
		DeviceController.listener.onPinResult(this.info, this.extras);
	}
}
