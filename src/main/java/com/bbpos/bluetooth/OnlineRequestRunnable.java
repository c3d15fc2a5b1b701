package com.bbpos.bluetooth;

/**
 * Passes the online request to the static listener. The owner is not kept.
 */
final class OnlineRequestRunnable implements Runnable {
	private final String tlv;

	OnlineRequestRunnable(WisePadController owner, String tlv) {
		this.tlv = tlv;
	}

	@Override
	public final void run() {
		WisePadController.listener.onOnlineRequest(tlv);
	}
}
