/*
 * Passes received text unchanged to DeviceController's static listener through onMessage when run.
 */
package com.bbpos.controller2;

final class ReceiveStringTask implements Runnable {
	private final String text;

	ReceiveStringTask(DeviceController deviceController, String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		DeviceController.listener.onMessage(this.text);
	}
}
