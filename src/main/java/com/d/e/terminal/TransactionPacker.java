package com.d.e.terminal;

import com.d.c.d.a.tlv.CardData;
import com.pos.core.data.Storage;
import com.pos.core.util.ByteUtil;

public class TransactionPacker {

    public TransactionPacker() {
    }

    /**
     * Builds a storage from card data, one field per numeric tag. The tag numbers are the keys of
     * the result, so changing one moves that field. A null card data throws before anything is
     * stored.
     */
    public static Storage pack(CardData cardData) {
        Storage storage = ByteUtil.createStorage();
        storage.put(40742, cardData.getTrack2());
        String.valueOf(cardData.getKeyIndex());
        storage.put(40743, new byte[]{cardData.getKeyIndex()});
        storage.put(40720, cardData.getPinBlock());
        storage.put(40759, cardData.getMacData());
        storage.put(40758, cardData.getMacKey());
        storage.put(149, cardData.getIccData());
        storage.put(154, cardData.getApplicationLabel());
        storage.put(156, String.valueOf(cardData.getTransactionType()));
        storage.put(40706, ByteUtil.padField(cardData.getMerchantId(), true, (byte)0));
        storage.put(24362, cardData.getTerminalId());
        storage.put(130, cardData.getAid());
        storage.put(40730, cardData.getCurrencyCode());
        // The reference number must parse as an int, or parseInt throws and pack returns nothing.
        // The value is then formatted to a width of 12.
        storage.put(40707, ByteUtil.formatNumber(Integer.parseInt(cardData.getReferenceNumber()), 12, true));
        storage.put(40755, cardData.getSignature());
        storage.put(40756, cardData.getRandomNumber());
        storage.put(40757, cardData.getSerialNumber());
        // The name is turned into bytes with the platform default charset, and a null name throws
        // here.
        storage.put(40734, cardData.getCardholderName().getBytes());
        storage.put(132, cardData.getCryptogram());
        storage.put(40713, cardData.getKsn());
        storage.put(40769, cardData.getResponseData());
        return storage;
    }
}
