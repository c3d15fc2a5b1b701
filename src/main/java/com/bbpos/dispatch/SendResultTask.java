/*
 * Once requestResponse() returns true, reports a TransactionResult to the reader as command 28
 * with one byte; in device controller mode it posts CMD_NOT_AVAILABLE instead.
 */
package com.bbpos.dispatch;

final class SendResultTask implements Runnable {

	private final TransactionResult result;
	private EmvSwipeController controller;

	SendResultTask(EmvSwipeController controller, TransactionResult result) {
		this.controller = controller;
		this.result = result;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				controller.postErrorCode(ErrorCode.CMD_NOT_AVAILABLE);
			}
			else {
				// APPROVED gives 0x00 and DECLINED gives 0x01; any other value, null included,
				// keeps the initial 0x00.
				int value = 0x00;
				if (result == TransactionResult.APPROVED) {
					value = 0x00;
				}
				else if (result == TransactionResult.DECLINED) {
					value = 0x01;
				}

				if (!controller.sendCommand(new DeviceCommand((byte) 28, new byte[]{(byte)value}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
