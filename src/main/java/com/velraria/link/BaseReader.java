package com.velraria.link;

/**
 * The connection a session sends over, and whether a send over it has failed and why.
 */
class BaseReader {
    final Session base;
    final Connection connection;
    volatile boolean failed;
    volatile Exception error;

    BaseReader(Session base, Connection connection) {
        this.base = base;
        this.connection = connection;
    }
}
