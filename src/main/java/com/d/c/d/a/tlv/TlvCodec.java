/*
 * Declares one operation, encode, which takes a TlvListener and returns a NumberSink.
 */
package com.d.c.d.a.tlv;

import com.pos.api.Response;

public interface TlvCodec extends Response {
    public NumberSink encode(TlvListener listener);
}
