/*
 * Response used by MasterKeyInfo, carrying a reply code at index 0 and an eight-byte check value
 * at index 1.
 */
package com.d.b.a.keys;

import com.pay.serial.ByteArraySerializer;
import com.pay.serial.StringSerializer;
import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.PacketField;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public class PinReply extends BaseResponse{
    /**
     * Exactly two characters, because both min and max length are 2.
     */
    @PacketField(name="应答码", index=0, maxLength=2, minLength=2, converter=StringSerializer.class)
    private String replyCode;
    @PacketField(name="Checkvalue", index=1, maxLength=8, minLength=8, converter=ByteArraySerializer.class)
    private byte[] checkValue;

    public String getReplyCode() {
        return replyCode;
    }

    public byte[] getCheckValue() {
        return checkValue;
    }
}
