/*
 * Reports the audio in/out connection type and exposes a listener that AudioChannelFactory hands
 * to the new channel when non-null.
 */
package com.d.d.audio;

import com.d.c.device.ConnectionProvider;
import com.d.c.device.ConnectionType;

public class AudioDeviceInfo implements ConnectionProvider {

    private com.a.a.c listener;

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.AUDIOINOUT_V100;
    }

    public com.a.a.c getListener() {
        return listener;
    }
}
