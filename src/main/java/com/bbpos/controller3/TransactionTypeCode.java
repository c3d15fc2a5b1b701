package com.bbpos.controller3;

/**
 * Transaction type that the delegate takes when an EMV transaction starts.
 */
public enum TransactionTypeCode {
    GOODS,
    SERVICES,
    CASHBACK,
    INQUIRY,
    TRANSFER,
    PAYMENT,
    REFUND
}
