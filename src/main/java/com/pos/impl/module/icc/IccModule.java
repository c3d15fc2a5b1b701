/*
 * ICC service bound to a DeviceHub session through BaseService; it adds only a class logger and no
 * methods of its own.
 */
package com.pos.impl.module.icc;

import com.pos.api.module.common.icc.IccMessage;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

public class IccModule extends BaseService implements IccMessage {
    private Logger2 logger = LoggerFactory.getLogger(IccModule.class);

    public IccModule(DeviceHub ses) {
        super(ses);
    }

}
