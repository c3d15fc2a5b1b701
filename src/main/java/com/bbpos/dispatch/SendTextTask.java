/*
 * Once requestResponse() returns true, sends text: as a string through
 * deviceHandler.sendStringCommand in device controller mode, otherwise as command 18, posting
 * DEVICE_BUSY if refused.
 */
package com.bbpos.dispatch;

final class SendTextTask implements Runnable {

	private final String text;
	private EmvSwipeController controller;

	SendTextTask(EmvSwipeController controller, String text) {
		this.controller = controller;
		this.text = text;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				EmvSwipeController.deviceHandler.sendStringCommand(text);
			}
			else {
				boolean isSuccess;
				// The text is converted with HexUtil.hexToBytes; null sends the command with a
				// null payload.
				if (text != null) {
					isSuccess = controller.sendCommand(new DeviceCommand((byte) 18, HexUtil.hexToBytes(text)));
				}
				else {
					isSuccess = controller.sendCommand(new DeviceCommand((byte) 18, null));
				}

				if (!isSuccess) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
