package com.pos.impl.module.basic;

import com.d.c.d.a.status.StatusMessage;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseService and StatusMessage.
 */
public class BasicModule extends BaseService implements StatusMessage {

    public BasicModule(DeviceHub ses) {
        super(ses);
    }
}
