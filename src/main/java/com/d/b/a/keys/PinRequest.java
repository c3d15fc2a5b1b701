/*
 * Declares command {0x1a, 1}, which has no payload fields, expects a PinTag response and receives
 * PinRequestTag notifications; each getHandle call builds a new TerminalModel.
 */
package com.d.b.a.keys;

import com.melnonex.device.model.TerminalModel;
import com.pos.protocol.packet.Command;
import com.velraria.link.BaseConnection;
import com.velraria.link.BaseHandle;

@Command(code={0x1a,1},response=PinTag.class,notification=PinRequestTag.class)
public class PinRequest extends BaseConnection {
    @Override
    public BaseHandle getHandle() {
        return new TerminalModel();
    }
}
