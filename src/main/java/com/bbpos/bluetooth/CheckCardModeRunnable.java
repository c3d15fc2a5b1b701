package com.bbpos.bluetooth;

/**
 * Passes the card the device waits for to the static listener. The owner is not kept.
 */
final class CheckCardModeRunnable implements Runnable {
	private final CheckCardMode mode;

	CheckCardModeRunnable(WisePadController owner, CheckCardMode mode) {
		this.mode = mode;
	}

	@Override
	public final void run() {
		WisePadController.listener.onCheckCardMode(mode);
	}
}
