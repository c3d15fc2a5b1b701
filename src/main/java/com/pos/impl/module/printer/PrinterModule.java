package com.pos.impl.module.printer;

import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

/**
 * Adds nothing to BaseService beyond passing the session to it.
 */
public class PrinterModule extends BaseService {

    public PrinterModule(DeviceHub ses) {
        super(ses);
    }

}
