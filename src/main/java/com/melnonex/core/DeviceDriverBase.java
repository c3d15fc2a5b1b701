package com.melnonex.core;

import android.content.Context;

import com.d.c.device.ConnectionProvider;
import com.d.c.result.Notifier;
import com.pos.api.ConfigException;
import com.pos.api.Device;
import com.pos.api.DeviceFactory;
import com.pos.api.DeviceResult;
import com.pos.api.NativeException;
import com.velraria.link.Connection;
import com.velraria.link.ConnectionFactory;
import com.velraria.link.ConnectionPool;
import com.velraria.link.EventBus;
import com.velraria.link.Session;
import com.velraria.link.SyncSender;
import com.velraria.protocol.Codec;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Opens a reader: the first registered factory that serves the provider's connection type opens
 * the connection, a Session sends over it with the pool the subclass picks, and the subclass's hub
 * is the device. The notifier hears once, when the device is closed.
 */
public abstract class DeviceDriverBase implements DeviceFactory {
    private static final Codec codec = new Codec();

    protected static Codec getSharedContext() {
        return codec;
    }

    protected abstract DeviceHub createHub(SyncSender sender);

    protected abstract ConnectionPool createDriver(ConnectionProvider provider);

    protected abstract List<ConnectionFactory> getDeviceList();

    @Override
    public Device create(Context context, ConnectionProvider provider, Notifier<? super DeviceResult> notifier) {
        for (ConnectionFactory factory : getDeviceList()) {
            if (!Arrays.asList(factory.getChannelTypes()).contains(provider.getConnectionType())) {
                continue;
            }
            try {
                Connection connection = factory.open(context, provider);
                ConnectionPool pool = createDriver(provider);
                DeviceHub hub = createHub(new Session(connection, pool));
                hub.connection = connection;
                hub.pool = pool;
                EventBus.instance().register(notifier, notifier.getHandler(), true);
                return hub;
            } catch (IOException | InterruptedException e) {
                throw new NativeException("open " + provider.getConnectionType() + " failed!", e);
            }
        }
        throw new ConfigException(provider.getConnectionType(), "no channel for " + provider.getConnectionType());
    }
}
