package com.bbpos.bluetooth;

/** Calls onBatchData on the listener */
final class BatchDataRunnable implements Runnable {

	private final String tlv;

	/**
	 * Strings are immutable, so the stored value is fixed once constructed.
	 */
	BatchDataRunnable(WisePadController owner, String tlv) {
		this.tlv = tlv;
	}

	@Override
	public final void run() {
		WisePadController.listener.onBatchData(tlv);
	}

}
