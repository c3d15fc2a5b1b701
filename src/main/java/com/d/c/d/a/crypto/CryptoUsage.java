package com.d.c.d.a.crypto;

/**
 * Secure key usage definition
 */
public enum CryptoUsage {
    /**
     * Data encryption/decryption
     */
    DATAENCRYPT,

    /**
     * PIN encryption
     */
    PININPUT,

    /**
     * MAC
     */
    MAC
}
