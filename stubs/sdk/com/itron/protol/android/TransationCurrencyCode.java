package com.itron.protol.android;

/** Stand-in for the itron SDK's TransationCurrencyCode (not served as a jar): the transaction currency, ISO 4217 numeric (tag 5F2A). */
public class TransationCurrencyCode {
    String code;

    public void setCode(String code) {
        this.code = code;
    }
}
