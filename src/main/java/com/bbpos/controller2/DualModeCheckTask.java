package com.bbpos.controller2;

/** Checks the listener type on the listener thread */
final class DualModeCheckTask implements Runnable {

	DualModeCheckTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		// Listeners without the ExtendedReaderListener interface are passed over by this check.
		if (DeviceController.listener instanceof ExtendedReaderListener) {
			// No listener callback is made for this event
		}

	}

}
