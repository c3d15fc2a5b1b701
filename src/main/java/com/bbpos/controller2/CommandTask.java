package com.bbpos.controller2;

/** Calls onTlvResult on the listener */
final class CommandTask implements Runnable {

	private final TlvResult payload;

	CommandTask(DeviceController listener, TlvResult payload) {
		this.payload = payload;
	}

	@Override
	public final void run() {
		// Uses whichever static listener is set when this runs, not the argument.
		DeviceController.listener.onTlvResult(payload);
	}

}
