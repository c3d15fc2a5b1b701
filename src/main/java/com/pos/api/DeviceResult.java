/*
 * OperationResult for a Device: the two-argument constructor marks SUCCESS with no error, and the
 * three-argument one marks FAILED with the given throwable.
 */
package com.pos.api;

import com.d.c.result.OperationResult;
import com.d.c.result.ResultStatus;

public class DeviceResult extends OperationResult {
    public DeviceResult(Device d, String msg) {
        super(d, msg, ResultStatus.SUCCESS, null);
    }

    public DeviceResult(Device d, String msg, Throwable e) {
        super(d, msg, ResultStatus.FAILED, e);
    }
}
