package com.bbpos.bluetooth;

/**
 * Passes a flag to the static listener. The owner is not kept.
 */
final class FlagRunnable implements Runnable {
	private final boolean flag;

	FlagRunnable(WisePadController owner, boolean flag) {
		this.flag = flag;
	}

	@Override
	public final void run() {
		WisePadController.listener.onFlag(flag);
	}
}
