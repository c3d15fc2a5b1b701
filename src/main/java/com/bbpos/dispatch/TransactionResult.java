package com.bbpos.dispatch;

/**
 * Transaction decision
 */
public enum TransactionResult {
	/**
	 * Passed to the device through SwipeControllerFacade.setTransactionResult.
	 */
	APPROVED,
	DECLINED
}
