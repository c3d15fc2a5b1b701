/*
 * Builds command {26, 0x04}, which asks the device for a MAC over supplied data and expects a
 * MacResult back. The constructor takes the key index and key ciphertext from a KeyInfo, then
 * stores the algorithm and data. The PacketField index values number the fields from 0 (key index)
 * to 5 (key ciphertext), which is not the order they are declared in.
 */
package com.d.b.a.keys;

import com.d.c.d.a.crypto.KeyDerivation;
import com.d.c.d.a.crypto.KeyInfo;
import com.d.c.d.a.crypto.MacAlgorithm;
import com.pay.serial.ByteArraySerializer;
import com.pay.serial.ByteSerializer;
import com.pay.serial.IntegerSerializer;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.velraria.link.BaseHandle;

@Command(code={26,0x04},response= MacResult.class)
public class MacKeyParams extends BaseHandle {
    // Defaults to MKSK, and the constructor never sets it, so every request carries this type.
    @PacketField(name="密钥类型",
            index=1, maxLength=1, minLength=1, converter= KeyCheckRequest.class)
    private KeyDerivation keyType = KeyDerivation.MKSK;
    // Fixed at 0x03, because no constructor argument sets it.
    @PacketField(name="块标志",
            index=3, maxLength=1, minLength=1, converter= ByteSerializer.class)
    private byte blockFlag = 0x03;
    @PacketField(name="密钥索引",
            index=0, maxLength=1, minLength=1, converter= IntegerSerializer.class)
    private int keyIndex;
    // The default eight bytes never reach the wire, because both constructor branches replace them
    // with the key data or with an empty array.
    @PacketField(name="加密密钥密文",
            index=5, maxLength=24, converter= ByteArraySerializer.class)
    private byte[] encryptedKey = {0x01,0x02,0x03,0x04,0x05,0x06,0x07,0x08};
    @PacketField(name="MAC算法",
            index=2, maxLength=1, minLength=1, converter= KeyUpdateRequest.class)
    private MacAlgorithm macAlgorithm;
    @PacketField(name="MAC数据",
            index=4, maxLength=1024, converter= ByteArraySerializer.class)
    private byte[] macData;

    public MacKeyParams(MacAlgorithm macAlgorithm, KeyInfo keyInfo, byte[] macData) {
        // If the KeyInfo is not ready, the key field goes out with zero bytes, which is allowed
        // because it has no minLength. Both branches take the index from getLength().
        if (keyInfo.isReady()) {
            keyIndex = keyInfo.getLength();
            encryptedKey = keyInfo.getData();
        } else {
            keyIndex = keyInfo.getLength();
            encryptedKey = new byte[0];
        }
        this.macAlgorithm = macAlgorithm;
        this.macData = macData;
    }
}
