package com.velraria.protocol.descriptor;

/**
 * The two-byte command code of a request, as it goes on the wire.
 */
public class Descriptor {
    private final byte[] bytes;

    public Descriptor(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
