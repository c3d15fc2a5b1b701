/*
 * Four connection states, from not initialised through prepared and busy to closed.
 */
package com.velraria.link;

/**
 * 连接状态
 */
public enum ConnectionState {
    NOT_INIT,
    PREPARED,
    BUSY,
    CLOSED
}
