package com.bbpos.bluetooth;

/** Calls onCheckCardMode on the listener */
final class CheckCardModeRunnable implements Runnable {

	private final CheckCardMode mode;

	CheckCardModeRunnable(WisePadController owner, CheckCardMode mode) {
		this.mode = mode;
	}

	@Override
	public final void run() {
		// The mode is forwarded unchanged to the static listener current at run time.
		WisePadController.listener.onCheckCardMode(mode);
	}

}
