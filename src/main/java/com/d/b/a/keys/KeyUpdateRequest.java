/*
 * Converter subclass built with null type and table; MacKeyParams uses it for its MAC algorithm
 * field.
 */
package com.d.b.a.keys;

import com.pos.protocol.convert.BaseMessage;

public class KeyUpdateRequest extends BaseMessage {
    protected KeyUpdateRequest() {
        super(null, null);
    }
}
