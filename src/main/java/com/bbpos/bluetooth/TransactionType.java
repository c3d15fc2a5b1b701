/*
 * Enumerates nine transaction kinds, from goods purchases through reversals.
 */
package com.bbpos.bluetooth;

public enum TransactionType
{
    GOODS, SERVICES, CASHBACK, INQUIRY, TRANSFER, PAYMENT, REFUND, VOID, REVERSAL;
}
