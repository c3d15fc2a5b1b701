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
     * The timeout is counted in the TimeUnit passed.
     */
    Response sendWithTimeout(Request request, long timeout, TimeUnit unit);
}
