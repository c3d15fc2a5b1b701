package com.bbpos.dispatch;

final class ResetTask implements Runnable {

	private SessionManager controller;

	ResetTask(SessionManager controller) {
		this.controller = controller;
	}

	public final void run() {

		boolean ready = controller.ensureKeyLoaded();

		if (ready) {
			if (SessionManager.usingDelegate) {
				SessionManager.deviceHandler.reset();
			}
			else {
				// This is the same command 10 as SendDigitsTask, with 0xFE as its only payload
				// byte.
				if (!controller.sendPacket(new Command((byte) 10, new byte[]{(byte)0xFE}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
