package com.pos.impl.module.basic;

import com.d.c.d.a.status.StatusMessage;
import com.pos.core.BaseModule;
import com.pos.core.ModuleSession;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseModule and StatusMessage.
 */
public class BasicModule extends BaseModule implements StatusMessage {

    public BasicModule(ModuleSession ses) {
        super(ses);
    }
}
