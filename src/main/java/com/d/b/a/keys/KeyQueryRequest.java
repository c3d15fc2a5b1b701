/*
 * Converter subclass built with null type and table; PinBlockRequest uses it for its key type
 * field.
 */
package com.d.b.a.keys;

import com.pos.protocol.convert.BaseMessage;

public class KeyQueryRequest extends BaseMessage {
    protected KeyQueryRequest() {
        super(null, null);
    }
}
