package com.bbpos.controller2;

/** Calls onRequestSetPin on the listener */
final class DisconnectTask implements Runnable {

	DisconnectTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		// Carries no data; the callback goes to the static listener at run time.
		DeviceController.listener.onRequestSetPin();
	}

}
