package com.bbpos.bluetooth;

/**
 * Passes that the device asks for the amount to the static listener. The owner is not kept.
 */
final class TransactionRequestRunnable implements Runnable {
	TransactionRequestRunnable(WisePadController owner) {
	}

	@Override
	public final void run() {
		WisePadController.listener.onTransactionRequest();
	}
}
