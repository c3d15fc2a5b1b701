package com.bbpos.dispatch;

import java.util.Hashtable;

/**
 * Turns the TLV hex string of a reply into a table keyed by tag, where the reader's own tags are
 * also put under their names (PAN, maskedPAN, ksn, epb, mac...). In the numeric fields a trailing
 * pad digit F is dropped; in maskedPAN an F stands for a hidden digit.
 */
final class StringParser {
    private static final String[][] NAMES = {
            {"5A", "PAN"}, {"C4", "maskedPAN"}, {"5F30", "serviceCode"},
            {"5F24", "expiryDate"}, {"9F37", "randomNumber"},
            {"C0", "ksn"}, {"C1", "epb"}, {"C2", "encTrack2"}, {"C3", "encTrack3"}, {"C5", "mac"},
            {"C6", "emvKsn"}, {"C7", "pinKsn"}, {"C9", "trackKsn"}, {"CA", "firmwareVersion"}};
    private static final int NUMERIC = 3;

    static Hashtable<String, String> parse(String tlv) {
        Hashtable<String, String> table = new Hashtable<String, String>();
        for (TagParser item : TagParser.parse(tlv)) {
            table.put(item.tag, item.value);
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i][0].equalsIgnoreCase(item.tag)) {
                    String value = item.value;
                    if (i < NUMERIC && value.toUpperCase().endsWith("F")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    table.put(NAMES[i][1], value);
                }
            }
        }
        return table;
    }
}
