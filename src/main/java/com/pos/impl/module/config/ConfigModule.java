/*
 * Config service bound to a DeviceHub session through BaseService, holding default background
 * colour and timeout values.
 */
package com.pos.impl.module.config;

import com.pos.api.module.common.config.ConfigMessage;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

public class ConfigModule extends BaseService implements ConfigMessage {
    private int backgroundColor = 16777215;
    private int timeoutMillis = 600;

    public ConfigModule(DeviceHub session) {
        super(session);
    }
}
