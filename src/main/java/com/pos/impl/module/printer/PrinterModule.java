package com.pos.impl.module.printer;

import com.pos.core.BaseModule;
import com.pos.core.ModuleSession;

/**
 * Adds nothing to BaseModule beyond passing the session to it.
 */
public class PrinterModule extends BaseModule {

    public PrinterModule(ModuleSession ses) {
        super(ses);
    }

}
