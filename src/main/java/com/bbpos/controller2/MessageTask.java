package com.bbpos.controller2;

/** Calls onBatteryLevel on the listener */
final class MessageTask implements Runnable {

	private final BatteryLevel messageEnum;

	MessageTask(DeviceController listener, BatteryLevel messageEnum) {
		this.messageEnum = messageEnum;
	}

	@Override
	public final void run() {
		// The level is forwarded unchanged to the static listener current at run time.
		DeviceController.listener.onBatteryLevel(messageEnum);
	}

}
