package com.bbpos.controller2;

/** Calls onRequestSetAmount on the listener */
final class SetModeTask implements Runnable {

	private final boolean result;

	SetModeTask(DeviceController listener, boolean result) {
		this.result = result;
	}

	@Override
	public final void run() {
		// The boolean is forwarded unchanged to the static listener current at run time.
		DeviceController.listener.onRequestSetAmount(result);
	}

}
