package com.bbpos.dispatch;

/**
 * One record of a host response that postTransactionEvent and postItems hand to the listener; the
 * reader of this SDK sends none. The delegate's listener takes the same fields (see
 * com.bbpos.controller.EnumMapping).
 */
public final class OnlineResponse {
    public String type, length, data, code, checksum, index, size;
}
