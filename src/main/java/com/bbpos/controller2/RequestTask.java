/*
 * Runnable that hands its stored PrintResult to onRequestPrintResult on DeviceController's static
 * listener, on whichever thread runs it.
 */
package com.bbpos.controller2;

/** Calls onRequestPrintResult on the listener */
final class RequestTask implements Runnable {

	private final PrintResult result;

	RequestTask(DeviceController listener, PrintResult result) {
		this.result = result;
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestPrintResult(result);
	}

}
