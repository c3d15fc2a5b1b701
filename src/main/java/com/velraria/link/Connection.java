package com.velraria.link;

import com.velraria.protocol.Request;
import com.velraria.protocol.Response;

import java.io.Closeable;

/**
 * Extends Closeable, so it works with try-with-resources, and close may declare IOException.
 */
public interface Connection extends Closeable {
    /**
     * 发送一个请求
     */

    Response sendRequest(Request msg, long timeout) throws InterruptedException;

    /**
     * 发送一个请求
     *
     * @param msg     请求体
     * @param ro      响应监听器
     * @param timeout 超时时间
     * @return 响应体
     */
    Response sendRequest(final Request msg, final ResponseListener ro, long timeout) throws InterruptedException;
    boolean isClosed();
    /***
     * 获取连接ID
     * @return 连接ID
     */
    String getId();
}
