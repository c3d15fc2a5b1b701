package com.bbpos.dispatch;

final class SendResultTask implements Runnable {

	private final TransactionResult result;
	private SessionManager controller;

	SendResultTask(SessionManager controller, TransactionResult result) {
		this.controller = controller;
		this.result = result;
	}

	public final void run() {

		boolean ready = controller.ensureKeyLoaded();

		if (ready) {
			if (SessionManager.usingDelegate) {
				// Not supported through the delegate, so CMD_NOT_AVAILABLE is posted and nothing
				// is sent.
				controller.postErrorCode(ErrorCode.CMD_NOT_AVAILABLE);
			}
			else {
				// Only DECLINED maps to 1. APPROVED, null and any other result are sent as 0.
				int value = 0x00;
				if (result == TransactionResult.APPROVED) {
					value = 0x00;
				}
				else if (result == TransactionResult.DECLINED) {
					value = 0x01;
				}

				if (!controller.sendPacket(new Command((byte) 28, new byte[]{(byte)value}))) {
					controller.postErrorCode(ErrorCode.DEVICE_BUSY);
				}
			}
		}
	}

}
