package com.bbpos.controller2;

/** Calls onRequestCalculateMac on the listener */
final class CloseTask implements Runnable {

	/**
	 * The constructor argument is ignored; the callback goes to DeviceController.listener when
	 * run.
	 */
	CloseTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestCalculateMac();
	}

}
