/*
 * Pairs a key with its check value, both set once in the constructor; only the key has a getter.
 */
package com.d.c.d.a.crypto;

public class CryptoResult {
    private byte[] key;
    private byte[] checkValue;

    public CryptoResult(byte[] k, byte[] c) {
        this.key = k;
        this.checkValue = c;
    }

    public byte[] getKey() {
        return key;
    }
}
