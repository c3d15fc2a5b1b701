/*
 * Once requestResponse() returns true, sends controller.buildTransactionData() as command 4, then
 * resets the static amount, cashback, type and currency and calls syncAudioState(false).
 */
package com.bbpos.dispatch;

final class StartSessionTask implements Runnable {

	private EmvSwipeController controller;

	StartSessionTask(EmvSwipeController controller) {
		this.controller = controller;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			// This task has no device controller mode branch, so both modes build and send the
			// same command.
			byte[] data = controller.buildTransactionData();
			// A refused send is reported as DEVICE_BUSY; the fields below are cleared either way.
			if (!controller.sendCommand(new DeviceCommand((byte) 4, data))) {
				controller.postErrorCode(ErrorCode.DEVICE_BUSY);
			}

			EmvSwipeController.amount = "0";
			EmvSwipeController.cashbackAmount = "0";
			EmvSwipeController.clearTransactionType(null);
			EmvSwipeController.currencyCode = "";

			EmvSwipeController.syncAudioState(false);
		}
	}

}
