/*
 * Unchecked exception carrying a public integer code; getLocalizedMessage puts the code in
 * parentheses before the message, so code 5 with message "x" gives "(5)x".
 */
package com.pos.api;

public class BaseException extends RuntimeException {
    public int code;

    public BaseException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public BaseException(int code, String message, Throwable cause) {
        super(message, cause);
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
