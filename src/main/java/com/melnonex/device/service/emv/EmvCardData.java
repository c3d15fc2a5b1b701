/*
 * Request record sent to the EMV kernel, with each field marked by a @FieldTag number. The fields
 * have setters only. EmvTransaction.fillRequest and processNextStep fill the record, and it is
 * sent through EncryptedTradeRequest.
 */
package com.melnonex.device.service.emv;

import com.d.c.d.a.tlv.FieldTag;
import com.d.c.d.a.tlv.TlvEntity;

public class EmvCardData extends TlvEntity {

    /**
     * Set to 0 for a contact (IC) card and 1 for a contactless (RF) card by fillRequest.
     */
    @FieldTag(tag = 57200)
    private int processCode;

    /**
     * Amounts are stored as whole minor-unit strings from formatAmount, for example "1235".
     */
    @FieldTag(tag = 40707)
    private String otherAmount;

    @FieldTag(tag = 156)
    private int transactionType;

    @FieldTag(tag = 40706)
    private String authAmount;

    //pboc step
    @FieldTag(tag = 57201)
    private int readMode;

    /**
     * Carries the sequence argument given to accept.
     */
    @FieldTag(tag = 57212)
    private int transactionStatus;

    /**
     * Holds 1 for online and 0 otherwise.
     */
    @FieldTag(tag = 57202)
    private int onlineFlag;

    /**
     * Binary layout built by buildPinConfigPayload. It stays unset when the service has no pin
     * config.
     */
    @FieldTag(tag = 57204)
    private byte[] pinConfig;

    @FieldTag(tag = 57141)
    private byte[] requestTags;

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setAuthAmount(String authAmount) {
        this.authAmount = authAmount;
    }

    public void setPinConfig(byte[] pinConfig) {
        this.pinConfig = pinConfig;
    }

    public void setProcessCode(int processCode) {
        this.processCode = processCode;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setRequestTags(byte[] requestTags) {
        this.requestTags = requestTags;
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
