/*
 * Lists the key modes FIXED, SCOPE and VAR as plain constants.
 */
package com.d.c.d.a.tlv;

public enum KeyMode {
    /**
     * Fixed
     */
    FIXED,

    /**
     * Scope
     */
    SCOPE,

    /**
     * Var
     */
    VAR
}
