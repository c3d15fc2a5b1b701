package com.pos.impl.module.file;

import com.d.c.d.a.reply.ReplyMessage;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseService and ReplyMessage.
 */
public class FileModule extends BaseService implements ReplyMessage {

    public FileModule(DeviceHub ses) {
        super(ses);
    }

}
