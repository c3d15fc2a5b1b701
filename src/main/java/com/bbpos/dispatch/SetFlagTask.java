package com.bbpos.dispatch;

final class SetFlagTask implements Runnable {

	private final boolean enabled;
	private SessionManager controller;

	SetFlagTask(SessionManager controller, boolean enabled) {
		this.controller = controller;
		this.enabled = enabled;
	}

	public final void run() {

		boolean ready = controller.ensureKeyLoaded();

		if (ready) {
			// Only the packet path acts. With a delegate, this task does nothing.
			if (!SessionManager.usingDelegate) {

				// The value is inverted on the wire: true is sent as 0 and false as 1.
				int value = (enabled)? 0 : 1;

				if (!controller.sendPacket(new Command((byte) 12, new byte[]{(byte)value}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
