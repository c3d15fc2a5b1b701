package com.d.c.result;

import com.pos.api.Device;

/**
 * 操作结果
 *
 */
public class OperationResult extends BaseResult {

    /**
     * 结果状态
     */
    private ResultStatus status;

    /**
     * 异常信息
     */
    private Throwable error;

    /**
     * 构造函数
     *
     * @param name 结果描述
     * @param status 结果状态
     * @param error 异常信息
     */
    protected OperationResult(Device context, String name, ResultStatus status, Throwable error) {
        super(context, name);
        this.status = status;
        this.error = error;
    }

    /**
     * 判断结果状态是否为成功
     *
     * @return true为成功，false为失败
     */
    public boolean isSuccess() {
        // Only SUCCESS counts, so PROCESSING, USER_CANCELED and FAILED all return false; false
        // does not always mean failure.
        return this.status == ResultStatus.SUCCESS;
    }

    /**
     * 获取异常信息
     *
     * @return 异常信息
     */
    public Throwable getError() {
        // May be null, because the constructor stores whatever it is given.
        return this.error;
    }
}
