/*
 * Once controller.requestResponse() returns true, calls deviceHandler.initReader() in device
 * controller mode; otherwise it resets commandTracker and sends command 42 with just the header
 * byte, posting DEVICE_BUSY if the send is refused.
 */
package com.bbpos.dispatch;

final class GetDeviceInfoTask implements Runnable {

	private EmvSwipeController controller;

	GetDeviceInfoTask(EmvSwipeController controller) {
		this.controller = controller;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (EmvSwipeController.deviceControllerMode) {
				EmvSwipeController.deviceHandler.initReader();
			}
			else {
				EmvSwipeController.commandTracker.reset();
				if (!controller.sendCommand(new DeviceCommand((byte) 42, new byte[]{Constants.headerByte}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
