package com.bbpos.bluetooth;

/** Calls onOnlineFlag on the listener */
final class OnlineFlagRunnable implements Runnable {

	private final boolean result;

	OnlineFlagRunnable(WisePadController owner, boolean result) {
		this.result = result;
	}

	@Override
	public final void run() {
		// The boolean is forwarded unchanged to the static listener current at run time.
		WisePadController.listener.onOnlineFlag(result);
	}

}
