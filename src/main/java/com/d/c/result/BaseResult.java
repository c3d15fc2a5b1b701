/*
 * Base for results: records a name, the creating Device and the creation time in milliseconds, all
 * taken once in the constructor; only the name is exposed, through getName.
 */
package com.d.c.result;

import com.pos.api.Device;

/**
 * 结果基类，所有操作结果类型的基类
 *
 */
public abstract class BaseResult implements Describable {

    /**
     * 结果描述
     */
    private String name;

    private long timestamp;

    private Device context;

    /**
     * 构造函数
     *
     * @param name 结果描述
     */
    public BaseResult(Device context, String name) {
        this.name = name;
        this.timestamp = System.currentTimeMillis();
        this.context = context;
    }

    /**
     * 获取结果描述
     */
    @Override
    public String getName() {
        return name;
    }

}
