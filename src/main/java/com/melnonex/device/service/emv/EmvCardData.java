package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.FieldTag;
import com.d.c.d.a.tlv.TlvEntity;

/**
 * TLV request sent to the EMV kernel; each field is serialised under its FieldTag number. Only
 * setters exist.
 */
public class EmvCardData extends TlvEntity {

    @FieldTag(tag = 57200)
    private int processCode;

    @FieldTag(tag = 40707)
    private String merchantName;

    @FieldTag(tag = 156)
    private int transactionType;

    @FieldTag(tag = 40706)
    private String terminalName;

    //pboc step
    @FieldTag(tag = 57201)
    private int readMode;

    @FieldTag(tag = 57212)
    private int transactionStatus;

    @FieldTag(tag = 57202)
    private int onlineFlag;

    @FieldTag(tag = 57204)
    private byte[] pinBlock;

    @FieldTag(tag = 57141)
    private byte[] cardData;

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * EmvTransaction stores the formatted authorised amount here.
     */
    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setPinBlock(byte[] pinBlock) {
        this.pinBlock = pinBlock;
    }

    public void setProcessCode(int processCode) {
        this.processCode = processCode;
    }

    /**
     * EmvTransaction stores the formatted other amount here.
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Receives the encoded list of requested tags.
     */
    public void setCardData(byte[] cardData) {
        this.cardData = cardData;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }
}
