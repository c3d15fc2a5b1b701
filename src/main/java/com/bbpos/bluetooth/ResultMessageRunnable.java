package com.bbpos.bluetooth;

/**
 * Passes a card result with a message to the static listener. The owner is not kept.
 */
final class ResultMessageRunnable implements Runnable {
	private final ResultType type;
	private final String message;

	ResultMessageRunnable(WisePadController owner, ResultType type, String message) {
		this.type = type;
		this.message = message;
	}

	@Override
	public final void run() {
		WisePadController.listener.onResultMessage(type, message);
	}
}
