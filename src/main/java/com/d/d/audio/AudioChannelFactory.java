/*
 * Builds audio-port connections. open casts the provider to AudioDeviceInfo and creates an
 * AudioPortChannel with the stored codec, passing the device's listener only when it is non-null.
 * getChannelTypes reports the single audio in/out type this factory serves.
 */
package com.d.d.audio;

import android.content.Context;

import com.d.c.device.ConnectionProvider;
import com.d.c.device.ConnectionType;
import com.velraria.link.Connection;
import com.velraria.link.ConnectionFactory;
import com.velraria.protocol.Codec;

public class AudioChannelFactory implements ConnectionFactory {

    private Codec config;

    public AudioChannelFactory(Codec config) {
        this.config = config;
    }

    @Override
    public Connection open(Context context, ConnectionProvider info) {
        // Any provider of another class makes this cast throw ClassCastException.
        AudioDeviceInfo devInfo = (AudioDeviceInfo) info;
        return devInfo.getListener() != null ? new AudioPortChannel(context, this
                .config, (devInfo.getListener())) : new AudioPortChannel
                (context, this.config);
    }

    @Override
    public ConnectionType[] getChannelTypes() {
        return new ConnectionType[]{ConnectionType.AUDIOINOUT_V100};
    }

}
