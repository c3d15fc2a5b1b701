package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes a card result to the static listener. The owner is not kept.
 */
final class CardResultRunnable implements Runnable {
	private final boolean success;
	private final Hashtable<String, String> data;

	CardResultRunnable(WisePadController owner, boolean success, Hashtable<String, String> data) {
		this.success = success;
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onCardResult(success, data);
	}
}
