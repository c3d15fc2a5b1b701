package com.itron.protol.android;

/** Stand-in for the itron SDK's TransationType (not served as a jar): the transaction type (tag 9C). */
public class TransationType {
    String type;

    public void setType(String type) {
        this.type = type;
    }
}
