package com.bbpos.bluetooth;

/** Calls onOnlineProcess on the listener */
final class OnlineProcessRunnable implements Runnable {

	private final String data;

	/**
	 * Strings are immutable, so the stored value is fixed once constructed.
	 */
	OnlineProcessRunnable(WisePadController owner, String data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOnlineProcess(data);
	}

}
