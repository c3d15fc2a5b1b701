package com.pos.impl.module.config;

import com.pos.api.module.common.config.ConfigMessage;
import com.pos.core.BaseModule;
import com.pos.core.ModuleSession;

public class ConfigModule extends BaseModule implements ConfigMessage {
    /**
     * 16777215 equals 0xFFFFFF, with all three RGB bytes at their maximum.
     */
    private int backgroundColor = 16777215;
    private int timeoutMillis = 600;

    public ConfigModule(ModuleSession session) {
        super(session);
    }
}
