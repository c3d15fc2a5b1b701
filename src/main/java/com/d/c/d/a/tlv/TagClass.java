package com.d.c.d.a.tlv;

/**
 * TLV data tag definition
 */
public enum TagClass {
    /**
     * Universal
     */
    UNIVERSAL,

    /**
     * Application
     */
    APPLICATION,

    /**
     * Context-Specific
     */
    CONTEXT_SPECIFIC,

    /**
     * Private
     */
    PRIVATE;
}
