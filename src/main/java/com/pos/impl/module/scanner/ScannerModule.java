package com.pos.impl.module.scanner;

import com.pos.api.module.common.scanner.ScannerMessage;
import com.pos.core.BaseModule;
import com.pos.core.ModuleSession;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseModule and ScannerMessage.
 */
public class ScannerModule extends BaseModule implements ScannerMessage{
    public ScannerModule(ModuleSession ses) {
        super(ses);
    }
}
