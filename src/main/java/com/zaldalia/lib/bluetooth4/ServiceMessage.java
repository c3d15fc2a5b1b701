/*
 * Serializable event passed to MessageListener, carrying an int type that selects its meaning, a
 * code, a text and an arbitrary payload. Defaults are code -1, type 0 and a generic error text, so
 * a message whose type is never set reads as type 0, the value discovery messages use.
 */
package com.zaldalia.lib.bluetooth4;

import java.io.Serializable;

public class ServiceMessage implements Serializable {
    private int code;
    private Object data;
    private String message;
    private int type;

    public ServiceMessage() {
        super();
        this.code = -1;
        this.type = 0;
        this.message = "系统内部错误，请稍后重试！";
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return this.data;
    }

    public int getCode() {
        return this.code;
    }
}
