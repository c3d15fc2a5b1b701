package com.bbpos.dispatch;

final class GetDeviceInfoTask implements Runnable {

	private SessionManager controller;

	GetDeviceInfoTask(SessionManager controller) {
		this.controller = controller;
	}

	public final void run() {

		boolean ready = controller.ensureKeyLoaded();

		if (ready) {
			if (SessionManager.usingDelegate) {
				SessionManager.deviceHandler.getDeviceInfo();
			}
			else {
				// The tracker is reset before sending command 42, whose only payload byte is the
				// header byte.
				SessionManager.commandTracker.reset();
				if (!controller.sendPacket(new Command((byte) 42, new byte[]{Constants.headerByte}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
