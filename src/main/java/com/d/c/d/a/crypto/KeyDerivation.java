package com.d.c.d.a.crypto;

/**
 * Key derivation definition
 */
public enum KeyDerivation {
    /**
     * MKSK
     */
    MKSK,

    /**
     * DUKPT
     */
    DUKPT,

    /**
     * Fixed key
     */
    FIXED;
}
