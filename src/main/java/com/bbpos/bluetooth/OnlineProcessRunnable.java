package com.bbpos.bluetooth;

/** Calls onOnlineProcess on the listener */
final class OnlineProcessRunnable implements Runnable {

	private final String log;

	/**
	 * Strings are immutable, so the stored value is fixed once constructed.
	 */
	OnlineProcessRunnable(WisePadController owner, String log) {
		this.log = log;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOnlineProcess(log);
	}

}
