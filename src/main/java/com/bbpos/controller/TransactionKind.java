package com.bbpos.controller;

/**
 * Transaction type, under the key "transactionType" of startTransaction's table.
 */
public enum TransactionKind {
	GOODS,
	SERVICES,
	CASHBACK,
	INQUIRY,
	TRANSFER,
	PAYMENT,
	REFUND,
	VOID,
	REVERSAL
}
