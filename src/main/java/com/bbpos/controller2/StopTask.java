package com.bbpos.controller2;

/** Calls onRequestOnlineProcess on the listener */
final class StopTask implements Runnable {

	/**
	 * The constructor argument is ignored; the callback goes to DeviceController.listener when
	 * run.
	 */
	StopTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestOnlineProcess();
	}

}
