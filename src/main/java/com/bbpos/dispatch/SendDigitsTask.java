/*
 * Sends a digit string once requestResponse() returns true: raw via deviceHandler.sendRawCommand
 * in device controller mode, otherwise as command 10.
 */
package com.bbpos.dispatch;

import java.io.ByteArrayOutputStream;

final class SendDigitsTask implements Runnable {

	private final String digits;
	private EmvSwipeController controller;

	SendDigitsTask(EmvSwipeController controller, String digits) {
		this.controller = controller;
		this.digits = digits;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				EmvSwipeController.deviceHandler.sendRawCommand(digits);
			}
			else {

				ByteArrayOutputStream dataStream = new ByteArrayOutputStream();

				// Each character becomes one byte holding its digit value, so "409" gives 04 00
				// 09; a non-digit makes parseInt throw before anything is sent.
				for (int i=0; i<digits.length(); i++) {
					dataStream.write(
						Integer.parseInt(digits.substring(i, i+1))
					);
				}

				if (!controller.sendCommand(new DeviceCommand((byte) 10, dataStream.toByteArray()))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
