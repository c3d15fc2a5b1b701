/*
 * Converter subclass built with null type and table; MasterKeyInfo uses it for its key type.
 */
package com.d.b.a.keys;

import com.pos.protocol.convert.BaseMessage;

public class WorkKeyRequest extends BaseMessage {
    protected WorkKeyRequest() {
        super(null, null);
    }
}
