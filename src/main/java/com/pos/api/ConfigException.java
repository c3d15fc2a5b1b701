/*
 * BaseException with the fixed code -104 that also keeps the connection type given to the
 * constructor.
 */
package com.pos.api;

import com.d.c.device.ConnectionType;

public class ConfigException extends BaseException {
    private ConnectionType config;

    public ConfigException(ConnectionType provideDevice, String msg) {
        super(-104, msg);
        this.config = provideDevice;
    }
}
