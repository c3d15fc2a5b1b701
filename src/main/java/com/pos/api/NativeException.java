/*
 * BaseException with the fixed code -103; getLocalizedMessage appends ",nativeCode:" and the
 * native code, which stays null and prints as "null" when a constructor without nativeCode is
 * used.
 */
package com.pos.api;

public class NativeException extends BaseException {

    private String nativeCode;
    public NativeException(String msg){
        super(-103,msg);
    }
    public NativeException(String nativeCode, String msg) {
        super(-103, msg);
        this.nativeCode = nativeCode;
    }

    public NativeException(String msg, Throwable e) {
        super(-103, msg, e);
    }

    @Override
    public String getLocalizedMessage() {
        return super.getLocalizedMessage() + ",nativeCode:" + this.nativeCode;
    }
}
