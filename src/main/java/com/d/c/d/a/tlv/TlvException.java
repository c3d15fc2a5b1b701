/*
 * Exception for the tlv package that always passes error code -107 to BaseException, with or
 * without a cause.
 */
package com.d.c.d.a.tlv;

import com.pos.api.BaseException;

public class TlvException extends BaseException {
    public TlvException(String msg) {
        super(-107, msg);
    }

    public TlvException(String msg, Throwable e) {
        super(-107, msg, e);
    }
}
