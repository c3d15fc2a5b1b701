package com.bbpos.bluetooth;

/**
 * Passes whether the device is ready to the static listener. The owner is not kept.
 */
final class ReadyRunnable implements Runnable {
	private final boolean ready;

	ReadyRunnable(WisePadController owner, boolean ready) {
		this.ready = ready;
	}

	@Override
	public final void run() {
		WisePadController.listener.onReady(ready);
	}
}
