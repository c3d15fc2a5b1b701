package com.itron.protol.android;

/** Stand-in for the itron SDK's TransactionDateTime (not served as a jar): the transaction date, YYMMDD (tag 9A). */
public class TransactionDateTime {
    String dateTime;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
