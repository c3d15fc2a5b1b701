package com.itron.protol.android;

import standin.ReaderCipher;

/**
 * Stand-in for the itron SDK's TransactionInfo (not served as a jar): the terminal's side of a
 * chip transaction, which the stand-in reader puts into the card's IC data as EMV tags.
 */
public class TransactionInfo {
    private TransactionDateTime dateTime;
    private TransationTime time;
    private TransationCurrencyCode currencyCode;
    private TransationNum num;
    private TransationType type;

    public void setDateTime(TransactionDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setTime(TransationTime time) {
        this.time = time;
    }

    public void setCurrencyCode(TransationCurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setNum(TransationNum num) {
        this.num = num;
    }

    public void setType(TransationType type) {
        this.type = type;
    }

    /** The values set, as EMV tags in hex. */
    public String tags() {
        StringBuilder sb = new StringBuilder();
        if (dateTime != null) {
            sb.append(ReaderCipher.tlv("9A", dateTime.dateTime));
        }
        if (time != null) {
            sb.append(ReaderCipher.tlv("9F21", time.time));
        }
        if (currencyCode != null) {
            sb.append(ReaderCipher.tlv("5F2A", currencyCode.code));
        }
        if (num != null) {
            sb.append(ReaderCipher.tlv("9F41", num.num));
        }
        if (type != null) {
            sb.append(ReaderCipher.tlv("9C", type.type));
        }
        return sb.toString();
    }
}
