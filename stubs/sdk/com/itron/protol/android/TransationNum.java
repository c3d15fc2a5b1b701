package com.itron.protol.android;

/** Stand-in for the itron SDK's TransationNum (not served as a jar): the transaction sequence counter (tag 9F41). */
public class TransationNum {
    String num;

    public void setNum(String num) {
        this.num = num;
    }
}
