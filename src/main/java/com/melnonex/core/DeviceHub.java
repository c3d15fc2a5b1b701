package com.melnonex.core;

import com.pos.api.Device;
import com.pos.api.DeviceResult;
import com.pos.api.DeviceType;
import com.pos.api.Response;
import com.velraria.link.Connection;
import com.velraria.link.ConnectionPool;
import com.velraria.link.EventBus;
import com.velraria.link.SyncSender;

import java.io.IOException;

/**
 * An open reader: the modules that serve each DeviceType, sending over one connection. Closing it
 * lets the pool release the connection, closes it, and posts the result to the notifier that
 * DeviceDriverBase registered.
 */
public abstract class DeviceHub implements Device {
    final SyncSender sender;
    Connection connection;
    ConnectionPool pool;

    protected DeviceHub(SyncSender sender) {
        this.sender = sender;
    }

    public abstract Response getDevice(DeviceType deviceType);

    @Override
    public Response open(DeviceType type) {
        return getDevice(type);
    }

    @Override
    public void close() {
        Exception error = null;
        try {
            pool.release(connection);
        } catch (InterruptedException e) {
            error = e;
        }
        try {
            connection.close();
        } catch (IOException e) {
            error = e;
        }
        EventBus.instance().post(error == null ? new DeviceResult(this, "device closed")
                : new DeviceResult(this, "device closed", error));
    }

    @Override
    public boolean isOpen() {
        return !connection.isClosed();
    }
}
