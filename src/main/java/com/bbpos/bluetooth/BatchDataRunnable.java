package com.bbpos.bluetooth;

/**
 * Passes the batch data to the static listener. The owner is not kept.
 */
final class BatchDataRunnable implements Runnable {
	private final String tlv;

	BatchDataRunnable(WisePadController owner, String tlv) {
		this.tlv = tlv;
	}

	@Override
	public final void run() {
		WisePadController.listener.onBatchData(tlv);
	}
}
