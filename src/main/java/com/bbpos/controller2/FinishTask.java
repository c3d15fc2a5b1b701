package com.bbpos.controller2;

/** Calls onRequestCreditPay on the listener */
final class FinishTask implements Runnable {

	/**
	 * Carries no data; the static listener is read only when this runs.
	 */
	FinishTask(DeviceController listener) {
	}

	@Override
	public final void run() {
		DeviceController.listener.onRequestCreditPay();
	}

}
