package com.velraria.link;

import com.velraria.protocol.Response;

/**
 * Optional. The two-argument sendRequest overload passes null for it.
 */
public interface ResponseListener {
    /**
     * Called with the response of a request that was sent with this listener.
     */
    void onResponse(Response response);
}
