package com.bbpos.bluetooth;

/** Calls onBatchData on the listener */
final class BatchDataRunnable implements Runnable {

	private final String key;

	/**
	 * Strings are immutable, so the stored value is fixed once constructed.
	 */
	BatchDataRunnable(WisePadController owner, String key) {
		this.key = key;
	}

	@Override
	public final void run() {
		WisePadController.listener.onBatchData(key);
	}

}
