package com.pos.impl.module.scanner;

import com.pos.api.module.common.scanner.ScannerMessage;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseService and ScannerMessage.
 */
public class ScannerModule extends BaseService implements ScannerMessage{
    public ScannerModule(DeviceHub ses) {
        super(ses);
    }
}
