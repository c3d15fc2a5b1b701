/*
 * Converter subclass built with null type and table; PinBlockRequest uses it for the account
 * indicator.
 */
package com.d.b.a.keys;

import com.pos.protocol.convert.BaseMessage;

public class MasterKeyRequest extends BaseMessage {
    protected MasterKeyRequest() {
        super(null, null);
    }
}
