package com.melnonex.core;

import com.pos.api.Device;
import com.velraria.protocol.Request;
import com.velraria.protocol.Response;

import java.util.concurrent.TimeUnit;

/**
 * A module of an open reader: it sends its requests through the hub and reaches the other modules
 * through the hub's device. A send returns null when the reader gave no reply.
 */
public abstract class BaseService implements com.pos.api.Response {
    private final DeviceHub host;

    protected BaseService(DeviceHub host) {
        this.host = host;
    }

    protected Response send(Request request) {
        return host.sender.send(request);
    }

    protected Response send(Request request, long timeout, TimeUnit unit) {
        return host.sender.sendWithTimeout(request, timeout, unit);
    }

    protected Device getDevice() {
        return host;
    }
}
