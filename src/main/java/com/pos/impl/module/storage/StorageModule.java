package com.pos.impl.module.storage;

import com.pos.api.module.common.storage.StorageMessage;
import com.pos.core.BaseModule;
import com.pos.core.ModuleSession;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseModule and StorageMessage.
 */
public class StorageModule extends BaseModule implements StorageMessage {

    public StorageModule(ModuleSession ses) {
        super(ses);
    }

}
