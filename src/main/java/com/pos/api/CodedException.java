/*
 * Checked counterpart of BaseException, with the same public code field and the same
 * "(code)message" form from getLocalizedMessage.
 */
package com.pos.api;

public class CodedException extends Exception {
    public int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String getLocalizedMessage() {
        return "(" + this.code + ")" + super.getLocalizedMessage();
    }
}
