package com.d.c.d.a.tlv;

/**
 * Data format definition
 */
public enum DataFormat {
    /**
     * Byte array
     */
    BINARY,

    /**
     * Compressed numeric.
     */
    COMPRESSED_NUMBERIC,

    /**
     * Numeric.
     */
    NUMERIC,

    /**
     * Text.
     */
    TEXT
}
