/*
 * Builds a TLV Storage from EMV card data by adding each field under a fixed numeric tag, byte
 * fields with addValue and text fields with addString. The entries are added in a fixed order, and
 * the filled storage is returned for EmvCallback to encode.
 */
package com.d.e.terminal;

import com.d.c.d.a.tlv.CardData;
import com.mpos.core.tlv.Storage;
import com.sdk.core.util.ByteUtil;

public class TransactionPacker {

    public TransactionPacker() {
    }

    public static Storage pack(CardData cardData) {
        Storage storage = ByteUtil.newStorage();
        storage.addValue(40742, cardData.getTrack2());
        String.valueOf(cardData.getKeyIndex());
        // The key index is stored as a one-byte array.
        storage.addValue(40743, new byte[]{cardData.getKeyIndex()});
        storage.addValue(40720, cardData.getPinBlock());
        storage.addValue(40759, cardData.getMacData());
        storage.addValue(40758, cardData.getMacKey());
        storage.addValue(149, cardData.getIccData());
        storage.addString(154, cardData.getApplicationLabel());
        storage.addString(156, String.valueOf(cardData.getTransactionType()));
        // The auth amount goes through ByteUtil.padField with true and a zero fill byte before it
        // is stored.
        storage.addValue(40706, ByteUtil.padField(cardData.getAuthAmount(), true, (byte)0));
        storage.addString(24362, cardData.getTerminalId());
        storage.addValue(130, cardData.getAid());
        storage.addString(40730, cardData.getCurrencyCode());
        // The other amount must parse as a long, up to the 12 digits of its field, or parseLong
        // throws and pack returns nothing. The value is then formatted to a width of 12.
        storage.addString(40707, ByteUtil.formatNumber(Long.parseLong(cardData.getOtherAmount()), 12, true));
        storage.addValue(40755, cardData.getSignature());
        storage.addValue(40756, cardData.getRandomNumber());
        storage.addString(40757, cardData.getSerialNumber());
        // getBytes uses the platform default charset. A null cardholder name throws
        // NullPointerException, which EmvCallback turns into an error.
        storage.addValue(40734, cardData.getCardholderName().getBytes());
        storage.addValue(132, cardData.getCryptogram());
        storage.addValue(40713, cardData.getKsn());
        storage.addValue(40769, cardData.getResponseData());
        return storage;
    }
}
