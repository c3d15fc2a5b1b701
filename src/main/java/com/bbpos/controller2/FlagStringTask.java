package com.bbpos.controller2;

/**
 * On run, passes the flag and text to onStatusData.
 */
final class FlagStringTask implements Runnable {
	private final boolean flag;

	private final String text;

	FlagStringTask(DeviceController deviceController, boolean flag, String text) {
		this.flag = flag;
		this.text = text;
	}

	@Override
	public final void run() {
		DeviceController.listener.onStatusData(this.flag, this.text);
	}
}
