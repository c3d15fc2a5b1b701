/*
 * Builds command {26, 0x05}, which carries a key type, a master and a work key index of one byte
 * each, up to 24 key bytes and up to 8 check-value bytes. The device answers with a PinReply
 * holding a reply code and a check value. No constructor argument is validated.
 */
package com.d.b.a.keys;

import com.d.c.d.a.crypto.CryptoUsage;
import com.pay.serial.ByteArraySerializer;
import com.pay.serial.IntegerSerializer;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.velraria.link.BaseHandle;

@Command(code={26,0x05},response= PinReply.class)
public class MasterKeyInfo extends BaseHandle {
    // Encoded as one byte through WorkKeyRequest as its converter.
    @PacketField(name="密钥类型",
            index=0, maxLength=1, minLength=1, converter=WorkKeyRequest.class)
    private CryptoUsage keyType;
    @PacketField(name="主密钥索引",
            index=1, maxLength=1, minLength=1, converter= IntegerSerializer.class)
    private int masterKeyIndex;
    @PacketField(name="工作密钥索引",
            index=2, maxLength=1, minLength=1, converter= IntegerSerializer.class)
    private int workKeyIndex;
    @PacketField(name="密钥",
            index=3, maxLength=24, converter= ByteArraySerializer.class)
    private byte[] key;
    @PacketField(name="校验值",
            index=4, maxLength=8, converter= ByteArraySerializer.class)
    private byte[] checkValue;

    // Stores every argument as given; the key and checkValue arrays are kept by reference, so
    // later changes by the caller show up in the packet.
    public MasterKeyInfo(CryptoUsage keyType, int masterKeyIndex, int workKeyIndex, byte[] key, byte[] checkValue) {
        this.keyType = keyType;
        this.masterKeyIndex = masterKeyIndex;
        this.workKeyIndex = workKeyIndex;
        this.key = key;
        this.checkValue = checkValue;
    }

}
