package com.bbpos.bluetooth;

import java.util.Hashtable;

/**
 * Passes the transaction result to the static listener. The owner is not kept.
 */
final class TransactionResultRunnable implements Runnable {
	private final Hashtable<String, String> data;

	TransactionResultRunnable(WisePadController owner, Hashtable<String, String> data) {
		this.data = data;
	}

	@Override
	public final void run() {
		WisePadController.listener.onTransactionResult(data);
	}
}
