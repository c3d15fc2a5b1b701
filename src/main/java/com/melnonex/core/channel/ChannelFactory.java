package com.melnonex.core.channel;

import android.content.Context;

import com.d.c.device.ConnectionProvider;
import com.d.c.device.ConnectionType;
import com.pos.api.ConfigException;
import com.velraria.link.Connection;
import com.velraria.link.ConnectionFactory;
import com.velraria.protocol.Codec;

/**
 * The Bluetooth channel of the reader family. This build has no Bluetooth link for it (no
 * provider names a device address), so opening one is refused.
 */
public class ChannelFactory implements ConnectionFactory {
    private final Codec codec;

    public ChannelFactory(Codec codec) {
        this.codec = codec;
    }

    @Override
    public ConnectionType[] getChannelTypes() {
        return new ConnectionType[]{ConnectionType.BLUETOOTH_V100};
    }

    @Override
    public Connection open(Context context, ConnectionProvider info) {
        throw new ConfigException(info.getConnectionType(), "no bluetooth channel in this build");
    }
}
