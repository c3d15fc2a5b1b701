package com.pos.impl.module.storage;

import com.pos.api.module.common.storage.StorageMessage;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseService and StorageMessage.
 */
public class StorageModule extends BaseService implements StorageMessage {

    public StorageModule(DeviceHub ses) {
        super(ses);
    }

}
