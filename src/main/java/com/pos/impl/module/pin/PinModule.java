/*
 * Secure-message service bound to a DeviceHub session through BaseService, adding only a class
 * logger and no methods of its own.
 */
package com.pos.impl.module.pin;

import com.d.c.d.a.secure.SecureMessage;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

public class PinModule extends BaseService implements SecureMessage {
    private Logger2 logger = LoggerFactory.getLogger(PinModule.class);

    public PinModule(DeviceHub ses) {
        super(ses);
    }



}
