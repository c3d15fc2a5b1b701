package com.bbpos.dispatch;

final class StartSessionTask implements Runnable {

	private EmvSwipeController controller;

	StartSessionTask(EmvSwipeController controller) {
		this.controller = controller;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			byte[] data = controller.buildTransactionData();
			// The send result is ignored, so no DEVICE_BUSY is posted here and the fields below
			// are cleared either way.
			controller.sendCommand(new DeviceCommand((byte) 4, data));

			EmvSwipeController.amount = "0";
			EmvSwipeController.cashbackAmount = "0";
			EmvSwipeController.clearTransactionType(null);
			EmvSwipeController.currencyCode = "";

			EmvSwipeController.syncAudioState(false);
		}
	}

}
