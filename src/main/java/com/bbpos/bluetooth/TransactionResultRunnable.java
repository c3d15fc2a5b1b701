package com.bbpos.bluetooth;

import java.util.Hashtable;

/** Calls onTransactionResult on the listener */
final class TransactionResultRunnable implements Runnable {

	private final Hashtable params;

	/**
	 * The table is held by reference, so later edits to it stay visible.
	 */
	TransactionResultRunnable(WisePadController owner, Hashtable params) {
		this.params = params;
	}

	@Override
	public final void run() {
		WisePadController.listener.onTransactionResult(params);
	}

}
