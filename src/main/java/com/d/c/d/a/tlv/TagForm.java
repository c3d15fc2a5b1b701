package com.d.c.d.a.tlv;

/**
 * TLV data form
 */
public enum TagForm {
    /**
     * Primitive data.
     */
    PRIMITIVE,

    /**
     * Constructed data.
     */
    CONSTRUCTED
}
