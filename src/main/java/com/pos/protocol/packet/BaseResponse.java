package com.pos.protocol.packet;

import com.velraria.core.api.ResponseStatus;
import com.velraria.protocol.Response;

/**
 * A reply decoded from the reader; a reply that could be decoded has succeeded.
 */
public abstract class BaseResponse implements Response {
    @Override
    public ResponseStatus getStatus() {
        return ResponseStatus.SUCCESS;
    }

    @Override
    public Throwable getError() {
        return null;
    }
}
