/*
 * Runnable that delivers a PIN status and its value table to the shared listener's onPinResult
 * callback when run.
 */
package com.bbpos.bluetooth;

import java.util.Hashtable;

final class PinResultCallTask implements Runnable {
	private final Hashtable values;
	private final PinStatus result;

	PinResultCallTask(WisePadController owner, PinStatus result, Hashtable values) {
		this.result = result;
		this.values = values;
	}

	@Override
	public final void run() {
		WisePadController.listener.onPinResult(result, values);
	}
}
