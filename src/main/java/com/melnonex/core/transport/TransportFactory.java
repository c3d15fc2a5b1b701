package com.melnonex.core.transport;

import android.content.Context;

import com.d.c.device.ConnectionProvider;
import com.d.c.device.ConnectionType;
import com.pos.api.ConfigException;
import com.velraria.link.Connection;
import com.velraria.link.ConnectionFactory;
import com.velraria.protocol.Codec;

/**
 * The USB and IM81 channels of the reader family. This build has no such link for it, so opening
 * one is refused.
 */
public class TransportFactory implements ConnectionFactory {
    private final Codec codec;

    public TransportFactory(Codec codec) {
        this.codec = codec;
    }

    @Override
    public ConnectionType[] getChannelTypes() {
        return new ConnectionType[]{ConnectionType.USB_V100, ConnectionType.IM81CONNECTOR_V100};
    }

    @Override
    public Connection open(Context context, ConnectionProvider info) {
        throw new ConfigException(info.getConnectionType(), "no usb channel in this build");
    }
}
