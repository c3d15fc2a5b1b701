/*
 * Builds command {28, 0x06}, whose single field holds DefaultCardData encrypted by a class-wide
 * CryptoCodec. TradeResponseDecryptor parses the reply and decrypts it with this same codec.
 */
package com.d.b.a.trade;

import com.d.c.d.a.tlv.DefaultCardData;
import com.sdk.core.util.ByteUtil;
import com.pay.serial.ByteArraySerializer;
import com.pos.protocol.crypto.codec.impl.CryptoCodec;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.velraria.link.BaseHandle;

@Command(code={28,0x06}, response=TradeResponseDecryptor.class)
public class EncryptedTradeResponse extends BaseHandle {
    @PacketField(name="交易相关数据",
            index=0, maxLength=1024, converter=ByteArraySerializer.class)
    private byte[] tradeData;
    // Created once at class load; TradeResponseDecryptor reads this same static instance to
    // decrypt replies.
    static CryptoCodec cipher = ByteUtil.createCipher();

    public EncryptedTradeResponse(DefaultCardData cardData) {
        tradeData = cipher.encrypt(cardData);
    }
}
