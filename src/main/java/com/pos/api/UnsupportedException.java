/*
 * BaseException with the fixed code -101 and a message only.
 */
package com.pos.api;

public class UnsupportedException extends BaseException {
    public UnsupportedException(String msg) {
        super(-101, msg);
    }
}
