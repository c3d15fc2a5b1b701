package com.bbpos.controller2;

/** Calls onTlvResultData on the listener */
final class CommandTextTask implements Runnable {

	private final TlvResult command;
	private final String payload;

	CommandTextTask(DeviceController listener, TlvResult command, String payload) {
		this.command = command;
		this.payload = payload;
	}

	@Override
	public final void run() {
		// Both values go to the listener in the order the constructor received them.
		DeviceController.listener.onTlvResultData(command, payload);
	}

}
