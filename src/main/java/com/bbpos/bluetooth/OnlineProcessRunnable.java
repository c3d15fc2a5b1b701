package com.bbpos.bluetooth;

/**
 * Passes the online process data to the static listener. The owner is not kept.
 */
final class OnlineProcessRunnable implements Runnable {
	private final String data;

	OnlineProcessRunnable(WisePadController owner, String data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOnlineProcess(data);
	}
}
