/*
 * Forwards a transaction result to DeviceController's static listener through onTransactionResult
 * when run; the constructor also keeps an extras table alongside it.
 */
package com.bbpos.controller2;

import java.util.Hashtable;

final class ResultCallbackTask implements Runnable {
	private final TransactionResult result;

	private final Hashtable extras;

	ResultCallbackTask(DeviceController deviceController, TransactionResult transactionResult,
                       Hashtable hashtable) {
		this.result = transactionResult;
		this.extras = hashtable;
	}

	@Override
	public final void run() {
		DeviceController.listener.onTransactionResult(this.result);
	}
}
