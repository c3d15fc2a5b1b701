/*
 * Coded exception with code -101 that marks a read timeout on one framed connection.
 */
package com.velraria.link;

import com.pos.api.CodedException;

public class ReadTimeoutException extends CodedException {
    final FramedConnection connection;

    public ReadTimeoutException(FramedConnection connection, String msg) {
        super(-101, msg);
        this.connection = connection;
    }
}
