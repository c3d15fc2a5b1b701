package com.itron.protol.android;

/** Stand-in for the itron SDK's TransationTime (not served as a jar): the transaction time, hhmmss (tag 9F21). */
public class TransationTime {
    String time;

    public void setTime(String time) {
        this.time = time;
    }
}
