/*
 * Request that is also a ConnectionOwner, with a volatile ready flag that starts false and an
 * owner set only from inside the package.
 */
package com.velraria.link;

import com.velraria.protocol.Request;

public abstract class BaseConnection implements Request, ConnectionOwner {
    private volatile Boolean ready = false;
    private ConnectionOwner owner;

    void setOwner(ConnectionOwner co) {
        this.owner = co;
    }

    public boolean getReady() {
        return this.ready;
    }

    public abstract Request getHandle();
}
