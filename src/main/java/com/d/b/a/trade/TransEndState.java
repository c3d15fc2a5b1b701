/*
 * Sends command {28, 0x07} with a single end-state byte and expects an empty TradeTag back.
 */
package com.d.b.a.trade;

import com.pay.serial.ByteSerializer;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.velraria.link.BaseHandle;

@Command(code={28,0x07}, response=TradeTag.class)
public class TransEndState extends BaseHandle {
    @PacketField(name="结束状态",
            index=0, maxLength=1, minLength=1, converter=ByteSerializer.class)
    private byte endState;

    // Success maps to 0x00 and failure to 0x01; no other values can be produced.
    public TransEndState(boolean success) {
        endState = (byte) (success ? 0x00 : 0x01);
    }
}
