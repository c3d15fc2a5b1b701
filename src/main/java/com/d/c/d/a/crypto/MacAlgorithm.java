/*
 * Lists the MAC algorithms passed to CryptoService.calculateMac; each of the four base algorithms
 * has a matching DISPERSE_ variant.
 */
package com.d.c.d.a.crypto;

/**
 * Mac algorithm definition
 */
public enum MacAlgorithm {
    /**
     * X99
     */
    MAC_X99,

    /**
     * X919
     */
    MAC_X919,

    /**
     * ECB
     */
    MAC_ECB,

    /**
     * 9606
     */
    MAC_9606,

    DISPERSE_MAC_X99,

    DISPERSE_MAC_X919,

    DISPERSE_MAC_ECB,

    DISPERSE_MAC_9606
}
