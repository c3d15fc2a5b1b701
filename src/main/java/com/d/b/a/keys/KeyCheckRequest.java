/*
 * Converter subclass that passes null for both its target type and its byte table; MacKeyParams
 * uses it for its key type field.
 */
package com.d.b.a.keys;

import com.pos.protocol.convert.BaseMessage;

public class KeyCheckRequest extends BaseMessage {
    protected KeyCheckRequest() {
        super(null, null);
    }
}
