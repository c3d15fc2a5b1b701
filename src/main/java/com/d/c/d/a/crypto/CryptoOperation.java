/*
 * Lists the operations that a CryptoService.executeOperation call can be asked to run.
 */
package com.d.c.d.a.crypto;

public enum CryptoOperation {
    USE_ACCOUNT,
    USE_ACCT_HASH,
    UNUSE_ACCOUNT,
    THREE_DIMENSIONS,
    YINJIA,
    PINBLOCK;
}
