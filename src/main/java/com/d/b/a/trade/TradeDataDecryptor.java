/*
 * Response to EncryptedTradeRequest holding up to 1024 bytes of encrypted trade data, which
 * decrypt turns back into CardData with that class's codec.
 */
package com.d.b.a.trade;

import com.d.c.d.a.tlv.CardData;
import com.pay.serial.ByteArraySerializer;
import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.PacketField;
import com.pos.protocol.packet.ResponsePacket;

@ResponsePacket
public final class TradeDataDecryptor extends BaseResponse {
    @PacketField(name="交易相关数据",
            index=0, maxLength=1024, converter=ByteArraySerializer.class)
    private byte[] tradeData;

    /**
     * Passes the caller's CardData to decryptInto as the target. Reading
     * EncryptedTradeRequest.cipher creates that class's codec if the class has not been loaded
     * yet.
     */
    public CardData decrypt(CardData cardData) {
        return EncryptedTradeRequest.cipher.decryptInto(tradeData, CardData.class, cardData);
    }
}
