/*
 * Once requestResponse() returns true and device controller mode is off, sends command 12 with one
 * byte; in device controller mode it does nothing and posts no error.
 */
package com.bbpos.dispatch;

final class SetFlagTask implements Runnable {

	private final boolean enabled;
	private EmvSwipeController controller;

	SetFlagTask(EmvSwipeController controller, boolean enabled) {
		this.controller = controller;
		this.enabled = enabled;
	}

	public final void run() {

		boolean ready = controller.requestResponse();

		if (ready) {
			if (!EmvSwipeController.deviceControllerMode) {

				// The byte is inverted: true sends 0, false sends 1.
				int value = (enabled)? 0 : 1;

				if (!controller.sendCommand(new DeviceCommand((byte) 12, new byte[]{(byte)value}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
