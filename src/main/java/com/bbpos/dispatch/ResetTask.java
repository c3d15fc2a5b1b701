/*
 * Once controller.requestResponse() returns true, calls deviceHandler.sendCommand() in device
 * controller mode; otherwise it sends command 10 with the one-byte payload 0xFE, posting
 * DEVICE_BUSY if refused.
 */
package com.bbpos.dispatch;

final class ResetTask implements Runnable {

	private EmvSwipeController controller;

	ResetTask(EmvSwipeController controller) {
		this.controller = controller;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				EmvSwipeController.deviceHandler.sendCommand();
			}
			else {
				if (!controller.sendCommand(new DeviceCommand((byte) 10, new byte[]{(byte)0xFE}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
