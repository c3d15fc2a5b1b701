/*
 * Once requestResponse() returns true, sends the key string through deviceHandler.sendRawCommand
 * in device controller mode. Otherwise the key is unused and data goes out as command -128, with
 * DEVICE_BUSY posted if the send is refused.
 */
package com.bbpos.dispatch;

final class SendKeyTask implements Runnable {

	private final byte[] data;
	private final String key;
	private EmvSwipeController controller;

	SendKeyTask(EmvSwipeController controller, String key, byte[] data) {
		this.controller = controller;
		this.key = key;
		this.data = data;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				EmvSwipeController.deviceHandler.sendRawCommand(key);
			}
			else {
				if (!controller.sendCommand(new DeviceCommand((byte) -128, data))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
