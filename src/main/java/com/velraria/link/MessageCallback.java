/*
 * Callback that receives a finished Command.
 */
package com.velraria.link;

/**
 * 请求结果的回调,取得结果后执行接口里的 accept方法
 */
interface MessageCallback {
    void accept(Command msg);
}
