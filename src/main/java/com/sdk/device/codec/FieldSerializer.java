package com.sdk.device.codec;

/**
 * Converts a packet field's value to its bytes and back.
 */
public interface FieldSerializer {
    Object decode(byte[] data, int off, int len);

    byte[] encode(Object obj);
}
