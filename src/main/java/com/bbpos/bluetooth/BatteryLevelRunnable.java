package com.bbpos.bluetooth;

/**
 * Passes the battery level to the static listener. The owner is not kept.
 */
final class BatteryLevelRunnable implements Runnable {
	private final BatteryLevel level;

	BatteryLevelRunnable(WisePadController owner, BatteryLevel level) {
		this.level = level;
	}

	@Override
	public final void run() {
		WisePadController.listener.onBatteryLevel(level);
	}
}
