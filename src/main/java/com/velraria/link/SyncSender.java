package com.velraria.link;

import com.velraria.protocol.Request;
import com.velraria.protocol.Response;

import java.util.concurrent.TimeUnit;

/**
 * 阻塞式的通讯基类
 *
 */

public interface SyncSender {
    Response send(Request request);

    /**
     * The unit of leftMillis is whatever TimeUnit is passed, despite the parameter names.
     */
    Response sendWithTimeout(Request request, long leftMillis, TimeUnit milliseconds);
}
