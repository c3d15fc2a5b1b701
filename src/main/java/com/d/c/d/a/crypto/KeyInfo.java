/*
 * Holds a key's declared length and its data; the constructor sets only the length, so data stays
 * null and ready stays false.
 */
package com.d.c.d.a.crypto;

public class KeyInfo {
    private byte[] data;
    private int length;
    private boolean ready;

    public KeyInfo(int len) {
        this.length = len;
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }
}
