/*
 * Runnable that hands its stored format string to onRequestPrintData on DeviceController's static
 * listener, on whichever thread runs it.
 */
package com.bbpos.controller2;

/** Calls onRequestPrintData on the listener */
final class NamedTask implements Runnable {

	private final String format;

	NamedTask(DeviceController listener, String format) {
		this.format = format;
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestPrintData(format);
	}

}
