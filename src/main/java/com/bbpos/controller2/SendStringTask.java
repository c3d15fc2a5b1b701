/*
 * Passes outgoing text unchanged to DeviceController's static listener through onSendString when
 * run.
 */
package com.bbpos.controller2;

final class SendStringTask implements Runnable {
	private final String text;

	SendStringTask(DeviceController deviceController, String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		DeviceController.listener.onSendString(this.text);
	}
}
