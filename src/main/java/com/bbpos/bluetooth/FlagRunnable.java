package com.bbpos.bluetooth;

/** Calls onFlag on the listener */
final class FlagRunnable implements Runnable {

	private final boolean result;

	FlagRunnable(WisePadController owner, boolean result) {
		this.result = result;
	}

	@Override
	public final void run() {
		// The boolean is forwarded unchanged to the static listener current at run time.
		WisePadController.listener.onFlag(result);
	}

}
