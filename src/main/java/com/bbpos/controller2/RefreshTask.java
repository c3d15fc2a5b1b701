package com.bbpos.controller2;

/** Calls onRequestSelectApplication on the listener */
final class RefreshTask implements Runnable {

	/**
	 * The listener argument is ignored; run always uses DeviceController.listener.
	 */
	RefreshTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestSelectApplication();
	}

}
