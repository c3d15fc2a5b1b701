package com.bbpos.controller2;

public enum TransactionType
{
    GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND;
}
