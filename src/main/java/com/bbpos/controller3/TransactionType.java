package com.bbpos.controller3;

/**
 * Transaction type that the delegate takes with an amount.
 */
public enum TransactionType {
    GOODS,
    SERVICES,
    CASHBACK,
    INQUIRY,
    TRANSFER,
    PAYMENT,
    REFUND
}
