/*
 * BaseException with the fixed code -102, optionally wrapping a cause.
 */
package com.pos.api;

public class  TimeoutException2 extends BaseException {
    public TimeoutException2(String msg) {
        super(-102, msg);
    }

    public TimeoutException2(String msg, Throwable e) {
        super(-102, msg, e);
    }
}
