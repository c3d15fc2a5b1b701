/*
 * BaseMessage subclass that passes null for both its target type and its byte table.
 */
package com.d.b.a.keys;

import com.pos.protocol.convert.BaseMessage;

public class KeyDestroyRequest extends BaseMessage {
    protected KeyDestroyRequest() {
        super(null, null);
    }
}
