/*
 * Response to PinBlockRequest, filled from three fixed-length fields: a one-byte status at index
 * 0, an eight-byte encrypted PIN block at index 1 and a ten-byte KSN at index 2.
 */
package com.d.b.a.keys;

import com.pay.serial.ByteArraySerializer;
import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.PacketField;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public class PinBlockReply extends BaseResponse {
    /**
     * Held as a one-element byte array rather than a byte, because ByteArraySerializer decodes it.
     */
    @PacketField(name="读卡响应状态",
            index=0, maxLength=1, minLength=1, converter=ByteArraySerializer.class)
    private byte[] responseStatus;
    @PacketField(name="加密后的pinblock",
            index=1, maxLength=8, minLength=8, converter=ByteArraySerializer.class)
    private byte[] encryptedPinBlock;
    @PacketField(name="KSN",
            index=2, maxLength=10, minLength=10, converter=ByteArraySerializer.class)
    private byte[] ksn;

    public byte[] getResponseStatus() {
        return responseStatus;
    }

    public byte[] getEncryptedPinBlock() {
        return encryptedPinBlock;
    }

    public byte[] getKsn() {
        return ksn;
    }
}
