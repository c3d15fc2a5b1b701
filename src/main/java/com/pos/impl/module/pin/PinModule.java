package com.pos.impl.module.pin;

import com.d.c.d.a.secure.SecureMessage;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.pos.core.BaseModule;
import com.pos.core.ModuleSession;

/**
 * Only a logger and the constructor; SecureMessage behaviour is not overridden here.
 */
public class PinModule extends BaseModule implements SecureMessage {
    private Logger2 logger = LoggerFactory.getLogger(PinModule.class);

    public PinModule(ModuleSession ses) {
        super(ses);
    }



}
