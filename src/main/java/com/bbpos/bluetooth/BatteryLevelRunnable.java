package com.bbpos.bluetooth;

/** Calls onBatteryLevel on the listener */
final class BatteryLevelRunnable implements Runnable {

	private final BatteryLevel messageEnum;

	BatteryLevelRunnable(WisePadController owner, BatteryLevel messageEnum) {
		this.messageEnum = messageEnum;
	}

	@Override
	public final void run() {
		// The level is forwarded unchanged to the static listener current at run time.
		WisePadController.listener.onBatteryLevel(messageEnum);
	}

}
