package com.velraria.link;

import com.velraria.core.api.DeviceResponse;
import com.velraria.core.api.ResponseStatus;

/**
 * Response that always reports FAILED and carries the error given, which may be null.
 */
class ConnectionFailedResult implements DeviceResponse {

    final FramedConnection owner;
    private Throwable error;

    public ConnectionFailedResult(FramedConnection owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    /* (non-Javadoc)
     * @see com.velraria.core.api.DeviceResponse#getStatus()
     */
    @Override
    public ResponseStatus getStatus() {
        return ResponseStatus.FAILED;
    }

    /* (non-Javadoc)
     * @see com.velraria.core.api.DeviceResponse#getError()
     */
    @Override
    public Throwable getError() {
        return error;
    }

}
