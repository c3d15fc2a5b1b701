package com.bbpos.bluetooth;

/**
 * Passes the online flag to the static listener. The owner is not kept.
 */
final class OnlineFlagRunnable implements Runnable {
	private final boolean flag;

	OnlineFlagRunnable(WisePadController owner, boolean flag) {
		this.flag = flag;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOnlineFlag(flag);
	}
}
