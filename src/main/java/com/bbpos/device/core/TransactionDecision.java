package com.bbpos.device.core;

/**
 * Transaction decision
 */
public enum TransactionDecision {
	/**
	 * Passed to the device through SwipeController.sendTransactionResult.
	 */
	APPROVED,
	DECLINED
}
