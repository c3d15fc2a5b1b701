/*
 * Runnable that forwards an EMV status and its value table to the shared listener's onEmvResult
 * callback when run.
 */
package com.bbpos.bluetooth;

import java.util.Hashtable;

final class ResultCallTask implements Runnable {
	private final Hashtable values;
	private final EmvStatus result;

	ResultCallTask(WisePadController owner, EmvStatus result, Hashtable values) {
		this.result = result;
		this.values = values;
	}

	@Override
	public final void run() {
		WisePadController.listener.onEmvResult(result, values);
	}
}
