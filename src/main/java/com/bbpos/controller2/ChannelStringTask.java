package com.bbpos.controller2;

/**
 * On run, passes the result and text to onCardError.
 */
final class ChannelStringTask implements Runnable {
	private final CardReadResult channel;

	private final String text;

	ChannelStringTask(DeviceController deviceController, CardReadResult result,
                      String text) {
		this.channel = result;
		this.text = text;
	}

	@Override
	public final void run() {
		DeviceController.listener.onCardError(this.channel, this.text);
	}
}
