package com.mpos.core.tlv;

/**
 * One tag-length-value item.
 */
public interface TlvItem {
    int getTag();

    byte[] getValue();

    /**
     * Tag, length and value as they go on the wire.
     */
    byte[] encode();
}
