/*
 * BaseResult built from a device and message, plus a private integer kept in extra.
 */
package com.pos.api;

import com.d.c.result.BaseResult;

public class CodedResult extends BaseResult {
    private int extra;

    public CodedResult(Device d, String message, int extra) {
        super(d, message);
        this.extra = extra;
    }
}
