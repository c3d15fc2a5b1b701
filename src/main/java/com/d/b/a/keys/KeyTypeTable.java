/*
 * Binds BaseMessage to the KeyDerivation type together with a table of three one-byte codes.
 */
package com.d.b.a.keys;

import com.d.c.d.a.crypto.KeyDerivation;
import com.pos.protocol.convert.BaseMessage;

public class KeyTypeTable extends BaseMessage {
    public KeyTypeTable() {
        super(KeyDerivation.class, new byte[][]{
                new byte[]{0}, new byte[]{1}, new byte[]{2} });
    }
}
