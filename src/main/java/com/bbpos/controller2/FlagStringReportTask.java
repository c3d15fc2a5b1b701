package com.bbpos.controller2;

/**
 * On run, passes the flag and text to onFlagData.
 */
final class FlagStringReportTask implements Runnable {
	private final boolean flag;

	private final String text;

	FlagStringReportTask(DeviceController deviceController, boolean flag, String text) {
		this.flag = flag;
		this.text = text;
	}

	@Override
	public final void run() {
		DeviceController.listener.onFlagData(this.flag, this.text);
	}
}
