/*
 * Builds command {0x1a, 0x16}, which sends key selection, account data, a work key and PIN input,
 * and expects a PinBlockReply with the encrypted PIN block and KSN. The constructor takes the key
 * ciphertext from KeyInfo and turns the account string into bytes according to the account
 * indicator, and it refuses any unknown indicator. Unlike the BaseHandle commands, it extends
 * BaseConnection and supplies a fresh TerminalModel through getHandle.
 */
package com.d.b.a.keys;

import com.pos.api.BaseException;
import com.d.c.d.a.crypto.CryptoOperation;
import com.d.c.d.a.crypto.KeyDerivation;
import com.d.c.d.a.crypto.KeyInfo;
import com.sdk.core.util.ByteUtil;
import com.melnonex.device.model.TerminalModel;
import com.pay.serial.ByteArraySerializer;
import com.pay.serial.IntegerSerializer;
import com.pos.protocol.packet.Align;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.velraria.link.BaseConnection;
import com.velraria.link.BaseHandle;

@Command(code={0x1a,0x16},response= PinBlockReply.class)
public class PinBlockRequest extends BaseConnection {
    @PacketField(name="密钥索引",
            index=0, maxLength=1, minLength=1, converter= IntegerSerializer.class)
    private int keyIndex;
    @PacketField(name="密钥类型",
            index=1, maxLength=1, minLength=1, converter= KeyQueryRequest.class)
    private KeyDerivation keyType;
    @PacketField(name="主账号指示位",
            index=2, maxLength=1, minLength=1, converter= MasterKeyRequest.class)
    private CryptoOperation accountIndicator;
    // Always 20 bytes on the wire; shorter values are padded with byte 70, ASCII 'F', so a
    // 16-digit account gets four pad bytes.
    @PacketField(name="主账号/主账号哈希值",
            index=3, maxLength=20, minLength=20, padByte=70, padAlign= Align.RIGHT, converter= ByteArraySerializer.class)
    private byte[] accountHash;
    @PacketField(name="密钥",
            index=4, maxLength=24, converter= ByteArraySerializer.class)
    private byte[] workKey;
    @PacketField(name="输入密码的最大长度",
            index=5, maxLength=1, minLength=1, converter= IntegerSerializer.class)
    private int maxPinLength;
    // Must fill exactly ten bytes; the caller's array is stored unchanged.
    @PacketField(name="加密附加输入",
            index=6, maxLength=10, minLength=10, padAlign= Align.RIGHT, converter= ByteArraySerializer.class)
    private byte[] extraInput;
    @PacketField(name="输入密码",
            index=7, maxLength=14, converter= ByteArraySerializer.class)
    private byte[] pin;

    public PinBlockRequest(KeyInfo keyInfo, KeyDerivation keyType,
                           CryptoOperation accountIndicator, String account,
                           byte[] reserved, int maxPinLength, byte[] extraInput, byte[] pin) {
        // Both branches read the index from getLength(); a KeyInfo that is not ready sends an
        // empty key, which the 24-byte field allows because it has no minLength.
        if (keyInfo.isReady()) {
            keyIndex = keyInfo.getLength();
            this.workKey = keyInfo.getData();
        } else {
            keyIndex = keyInfo.getLength();
            this.workKey = new byte[0];
        }
        this.keyType = keyType;
        this.accountIndicator = accountIndicator;
        // USE_ACCOUNT, UNUSE_ACCOUNT, THREE_DIMENSIONS and PINBLOCK all send the account string's
        // bytes in the platform default charset, and only USE_ACCT_HASH sends the result of
        // ByteUtil.hashAccount. A null account throws NullPointerException in the getBytes
        // branches.
        if (accountIndicator == CryptoOperation.USE_ACCOUNT) {
            this.accountHash = account.getBytes();
        } else if (accountIndicator == CryptoOperation.USE_ACCT_HASH) {
            this.accountHash = ByteUtil.hashAccount(account);
        } else if (accountIndicator == CryptoOperation.UNUSE_ACCOUNT) {
            this.accountHash = account.getBytes();
        } else if (accountIndicator == CryptoOperation.THREE_DIMENSIONS) {
            this.accountHash = account.getBytes();
        } else if (accountIndicator == CryptoOperation.PINBLOCK) {
            this.accountHash = account.getBytes();
        } else {
            // Any other indicator, including null (which matches none of the == checks), aborts
            // construction with BaseException code -100.
            throw new BaseException(-100, "not support account input type!");
        }
        this.maxPinLength = maxPinLength;
        this.extraInput = extraInput;
        this.pin = pin;
    }

    // Each call returns a new TerminalModel, so no handle instance is shared between calls.
    @Override
    public BaseHandle getHandle() {
        return new TerminalModel();
    }
}
