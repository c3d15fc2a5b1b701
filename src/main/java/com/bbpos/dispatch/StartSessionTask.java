package com.bbpos.dispatch;

final class StartSessionTask implements Runnable {

	private SessionManager controller;

	StartSessionTask(SessionManager controller) {
		this.controller = controller;
	}

	public final void run() {

		boolean ready = controller.ensureKeyLoaded();

		if (ready) {
			byte[] data = controller.buildTransactionData();
			// The send result is ignored, so no DEVICE_BUSY is posted here and the fields below
			// are cleared either way.
			controller.sendPacket(new Command((byte) 4, data));

			SessionManager.amount = "0";
			SessionManager.cashbackAmount = "0";
			SessionManager.resetTransactionData(null);
			SessionManager.currencyCode = "";

			SessionManager.syncAudioState(false);
		}
	}

}
