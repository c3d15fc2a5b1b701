package com.bbpos.controller2;

/** Posted to the listener thread without a payload */
final class WarmupTask implements Runnable {

	/**
	 * Carries no data, and run makes no call, so posting it has no visible effect.
	 */
	WarmupTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		// No listener callback is made for this event
	}

}
