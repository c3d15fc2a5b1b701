package com.velraria.protocol;

import com.velraria.core.api.ResponseStatus;

/**
 * What a request brings back over a connection: a decoded reply, or a failure with its error.
 */
public interface Response {
    ResponseStatus getStatus();

    Throwable getError();
}
