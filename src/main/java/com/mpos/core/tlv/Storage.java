package com.mpos.core.tlv;

import java.util.Enumeration;

/**
 * A list of TLV items that can be built, parsed and encoded.
 */
public interface Storage {
    Enumeration getElements();

    void removeByTag(int tag);

    /**
     * The value is hex text, stored as its bytes.
     */
    void addString(int tag, String value);

    void addValue(int tag, byte[] value);

    void add(TlvItem element);

    void parse(byte[] data);

    byte[] encode();

    byte[] getValue(int tag);

    boolean containsTag(int tag);
}
