package com.bbpos.bluetooth;

/**
 * Passes the card reader's ready flag to the static listener. The owner is not kept.
 */
final class ReadyFlagRunnable implements Runnable {
	private final boolean flag;

	ReadyFlagRunnable(WisePadController owner, boolean flag) {
		this.flag = flag;
	}

	@Override
	public final void run() {
		WisePadController.listener.onReadyFlag(flag);
	}
}
