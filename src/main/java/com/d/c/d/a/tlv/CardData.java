/*
 * Card data as typed fields, each tagged with a FieldTag number. TlvEntity.getFieldTags reads
 * those numbers by reflection from the fields declared here. The twenty-four tags are all
 * distinct, so that set has one entry per field. The typed fields are separate from the raw tag
 * bytes that store() keeps in the inherited Storage, and nothing in this class links the two.
 * Callers read values only through the getters below.
 */
package com.d.c.d.a.tlv;

public class CardData extends TlvEntity {


    @FieldTag(tag = 0x5a)
    private String pan;

    @FieldTag(tag = 0x9f1e)
    private String cardholderName;

    @FieldTag(tag = 0x5f34)
    private String panSequenceNumber;

    @FieldTag(tag = 0x5f24)
    private String expiryDate;

    @FieldTag(tag = 0x9f26)
    private byte[] track2;

    /**
     * Integer rather than int, so the value can be null when unset.
     */
    @FieldTag(tag = 0xdf75)
    private Integer processCode;

    /**
     * A primitive byte, so an unset key index reads as 0 rather than null and cannot be told apart
     * from a real index of 0.
     */
    @FieldTag(tag = 0x9f27)
    private byte keyIndex;

    @FieldTag(tag = 0x9f10)
    private byte[] pinBlock;

    @FieldTag(tag = 0x9f37)
    private byte[] macData;

    @FieldTag(tag = 0x9f36)
    private byte[] macKey;

    @FieldTag(tag = 0x95)
    private byte[] iccData;

    @FieldTag(tag = 0x9a)
    private String applicationLabel;

    /**
     * Integer rather than int, so the value can be null when unset.
     */
    @FieldTag(tag = 0x9c)
    private Integer transactionType;

    @FieldTag(tag = 0x9f02)
    private String authAmount;

    @FieldTag(tag = 0x5f2a)
    private String terminalId;

    @FieldTag(tag = 0x82)
    private byte[] aid;

    @FieldTag(tag = 0x9f1a)
    private String currencyCode;

    @FieldTag(tag = 0x9f03)
    private String otherAmount;

    @FieldTag(tag = 0x9f34)
    private byte[] randomNumber;

    @FieldTag(tag = 0x9f35)
    private String serialNumber;

    @FieldTag(tag = 0x84)
    private byte[] cryptogram;

    @FieldTag(tag = 0x9f09)
    private byte[] ksn;

    @FieldTag(tag = 0x9f41)
    private byte[] responseData;

    @FieldTag(tag = 0x9f33)
    private byte[] signature;

    /**
     * Returns the array itself, so a caller that changes it changes this object's value; the other
     * byte[] getters behave the same way.
     */
    public byte[] getTrack2() {
        return track2;
    }

    public Integer getProcessCode() {
        return processCode;
    }

    public byte getKeyIndex() {
        return keyIndex;
    }

    public byte[] getPinBlock() {
        return pinBlock;
    }

    public byte[] getMacData() {
        return macData;
    }

    public byte[] getMacKey() {
        return macKey;
    }

    public byte[] getIccData() {
        return iccData;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public String getAuthAmount() {
        return authAmount;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public byte[] getAid() {
        return aid;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public byte[] getRandomNumber() {
        return randomNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public byte[] getCryptogram() {
        return cryptogram;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public String getPan() {
        return pan;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getPanSequenceNumber() {
        return panSequenceNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public byte[] getSignature() {
        return signature;
    }
}
