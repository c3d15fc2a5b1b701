/*
 * Failed response tied to a framed connection: the status is always FAILED, and getError returns
 * the stored throwable, which may be null.
 */
package com.velraria.link;

import com.velraria.core.api.ResponseStatus;
import com.velraria.protocol.Response;

class ConnectionFailedResult implements Response {

    final FramedConnection owner;
    private Throwable error;

    public ConnectionFailedResult(FramedConnection owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    /* (non-Javadoc)
     * @see com.velraria.protocol.Response#getStatus()
     */
    @Override
    public ResponseStatus getStatus() {
        // Fixed whatever error, if any, was stored.
        return ResponseStatus.FAILED;
    }

    /* (non-Javadoc)
     * @see com.velraria.protocol.Response#getError()
     */
    @Override
    public Throwable getError() {
        return error;
    }

}
