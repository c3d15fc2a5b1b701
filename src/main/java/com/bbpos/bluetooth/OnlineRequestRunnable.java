package com.bbpos.bluetooth;

/** Calls onOnlineRequest on the listener */
final class OnlineRequestRunnable implements Runnable {

	private final String tags;

	/**
	 * Strings are immutable, so the stored text cannot change before run.
	 */
	OnlineRequestRunnable(WisePadController owner, String tags) {
		this.tags = tags;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOnlineRequest(tags);
	}

}
