/*
 * Response to MacKeyParams; getMac returns the MAC parsed from field index 2.
 */
package com.d.b.a.keys;

import com.pay.serial.ByteArraySerializer;
import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.PacketField;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public class MacResult extends BaseResponse {
    /**
     * Equal minLength and maxLength make the MAC exactly eight bytes.
     */
    @PacketField(name="MAC",
            index=2, maxLength=8, minLength=8, converter=ByteArraySerializer.class)
    private byte[] mac;

    public byte[] getMac() {
        return mac;
    }

}
