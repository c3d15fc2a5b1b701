/*
 * Builds command {28, 0x05}, whose single field holds EMV card data encrypted by a class-wide
 * CryptoCodec. TradeDataDecryptor parses the reply and decrypts it with this same codec.
 */
package com.d.b.a.trade;

import com.sdk.core.util.ByteUtil;
import com.pay.serial.ByteArraySerializer;
import com.melnonex.device.service.emv.EmvCardData;
import com.pos.protocol.crypto.codec.impl.CryptoCodec;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.velraria.link.BaseHandle;

@Command(code={28,0x05}, response=TradeDataDecryptor.class)
public class EncryptedTradeRequest extends BaseHandle {
    @PacketField(name="交易相关数据",
            index=0, maxLength=1024, converter=ByteArraySerializer.class)
    private byte[] tradeData;
    // One static codec is created when the class loads and shared with TradeDataDecryptor, so
    // requests and replies use the same instance.
    static CryptoCodec cipher = ByteUtil.createCipher();

    public EncryptedTradeRequest(EmvCardData cardData) {
        tradeData = cipher.encrypt(cardData);
    }
}
