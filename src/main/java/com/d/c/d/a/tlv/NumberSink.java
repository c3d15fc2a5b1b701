/*
 * Receives one numeric value per call, with a code, a subcode and an encrypted flag.
 */
package com.d.c.d.a.tlv;

import java.math.BigDecimal;

public interface NumberSink {
    void accept(int code, int subcode, BigDecimal value, boolean isEncrypted);
}
