package com.d.b.a.keys;

import com.melnonex.device.model.TerminalModel;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.Handle;
import com.velraria.link.BaseConnection;

/**
 * Declares no packet fields; the device answers with PinTag and also sends PinRequestTag as a
 * notification.
 */
@Command(code={0x1a,1},response=PinTag.class,notification=PinRequestTag.class)
public class PinRequest extends BaseConnection {
    @Override
    public Handle getHandle() {
        return new TerminalModel();
    }
}
