/*
 * Lists seven transaction kinds, with no fields or behavior of their own.
 */
package com.bbpos.dispatch;

/**
 * Transaction type
 */
public enum CardParams {
	GOODS,
	SERVICES,
	CASHBACK,
	INQUIRY,
	TRANSFER,
	PAYMENT,
	REFUND
}
