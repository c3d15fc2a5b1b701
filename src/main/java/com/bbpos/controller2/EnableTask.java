package com.bbpos.controller2;

/** Calls onRequestTransactionResult on the listener */
final class EnableTask implements Runnable {

	private final boolean result;

	EnableTask(DeviceController listener, boolean result) {
		this.result = result;
	}

	@Override
	public final void run() {
		// The boolean is forwarded unchanged to the static listener current at run time.
		DeviceController.listener.onRequestTransactionResult(result);
	}

}
