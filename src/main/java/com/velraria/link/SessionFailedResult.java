package com.velraria.link;

import com.velraria.core.api.DeviceResponse;
import com.velraria.core.api.ResponseStatus;

/**
 * Response that always reports FAILED and keeps the error as passed, which may be null.
 */
class SessionFailedResult implements DeviceResponse {

    final Session   owner;
    private Throwable error;

    public SessionFailedResult(Session owner, Throwable error) {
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
