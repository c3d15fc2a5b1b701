package com.bbpos.controller2;

/**
 * Delivers the text unchanged, with no masking or trimming.
 */
final class DisplayStringTask implements Runnable {
	private final String text;

	DisplayStringTask(DeviceController deviceController, String text) {
		this.text = text;
	}

	@Override
	public final void run() {
		DeviceController.listener.onKeyData(this.text);
	}
}
