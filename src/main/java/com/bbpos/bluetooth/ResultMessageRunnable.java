package com.bbpos.bluetooth;

/**
 * On run, passes the result and text to onResultMessage.
 */
final class ResultMessageRunnable implements Runnable {
	private final ResultType type;

	private final String text;

	ResultMessageRunnable(WisePadController deviceController, ResultType result,
                      String text) {
		this.type = result;
		this.text = text;
	}

	@Override
	public final void run() {
		WisePadController.listener.onResultMessage(this.type, this.text);
	}
}
