package com.bbpos.device.core;

/**
 * Transaction type
 */
public enum TransactionType2 {
	/**
	 * Ordinals follow declaration order, so reordering changes their values.
	 */
	GOODS,
	SERVICES,
	CASHBACK,
	INQUIRY,
	TRANSFER,
	PAYMENT,
	REFUND
}
