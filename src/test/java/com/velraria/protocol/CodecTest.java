package com.velraria.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.d.b.a.keys.MacKeyParams;
import com.d.b.a.keys.MacResult;
import com.d.b.a.keys.MasterKeyInfo;
import com.d.b.a.keys.PinBlockRequest;
import com.d.c.d.a.crypto.CryptoOperation;
import com.d.c.d.a.crypto.CryptoUsage;
import com.d.c.d.a.crypto.KeyDerivation;
import com.d.c.d.a.crypto.KeyInfo;
import com.d.c.d.a.crypto.MacAlgorithm;
import com.pay.card.CardInfo;
import com.pay.card.EncryptModelConfig;
import com.pos.api.module.common.swipe.ReadMode;
import com.pos.api.module.common.swipe.SwipeMode;
import com.pos.api.module.common.swipe.SwipeStatus;
import com.sdk.core.util.ByteUtil;

import org.junit.Test;

/** The packet body rules that every request and reply of the reader goes through. */
public class CodecTest {
    private final Codec codec = new Codec();

    @Test
    public void encodesFieldsByIndexWithNullsEmptyAndShortFixedOnesPadded() {
        // declared keyType, blockFlag, keyIndex, key, algorithm, data; sent by index
        assertEquals("000104" + "000100" + "000102" + "000103" + "0001AB" + "0000",
                ByteUtil.toHex(codec.encode(new MacKeyParams(MacAlgorithm.MAC_ECB, new KeyInfo(4), new byte[]{(byte) 0xAB}))));
        // the app loads working keys with no check value
        assertEquals("000102" + "000101" + "000104" + "00080102030405060708" + "0000",
                ByteUtil.toHex(codec.encode(new MasterKeyInfo(CryptoUsage.MAC, 1, 4, ByteUtil.toBytes("0102030405060708"), null))));
        // the account is right-aligned in its 20 bytes and filled with 'F'
        String pin = ByteUtil.toHex(codec.encode(new PinBlockRequest(new KeyInfo(3), KeyDerivation.MKSK,
                CryptoOperation.USE_ACCOUNT, "12345", new byte[0], 6, new byte[10], "1234".getBytes())));
        assertEquals("000103" + "000100" + "000100" + "0014" + "464646464646464646464646464646" + "3132333435",
                pin.substring(0, 62));
    }

    @Test
    public void refusesAFieldLongerThanItsMaximum() {
        MacKeyParams tooLong = new MacKeyParams(MacAlgorithm.MAC_ECB, new KeyInfo(4), new byte[1025]);
        assertThrows(IllegalArgumentException.class, () -> codec.encode(tooLong));
    }

    @Test
    public void decodesRepliesByIndexSkippingUndeclaredAndLeavingEmptyFieldsUnset() {
        MacKeyParams macRequest = new MacKeyParams(MacAlgorithm.MAC_ECB, new KeyInfo(4), new byte[8]);
        MacResult mac = (MacResult) codec.decode(macRequest, ByteUtil.toBytes("000100" + "0000" + "00080102030405060708"));
        assertArrayEquals(ByteUtil.toBytes("0102030405060708"), mac.getMac());

        EncryptModelConfig read = new EncryptModelConfig(new ReadMode[]{ReadMode.READ_IC_SECOND_TRACK}, SwipeMode.NONE,
                new KeyInfo(2), null, null, "BY_UNIONPAY_MODEL");
        CardInfo card = (CardInfo) codec.decode(read, ByteUtil.toBytes("000101" + "000A6222EE12FFFFFFFFFFFF" + "0000" + "000112"));
        assertEquals(SwipeStatus.SWIP_FAILED, card.getReturnStatus());
        assertEquals("6222**12", card.buildMasterAccount().getPan());
        assertArrayEquals(new ReadMode[]{ReadMode.READ_IC_SECOND_TRACK}, card.getReadModes());
        assertNull(card.getKsn());
        assertThrows(IllegalArgumentException.class, () -> codec.decode(read, ByteUtil.toBytes("000501")));
    }
}
