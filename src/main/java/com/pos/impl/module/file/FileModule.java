package com.pos.impl.module.file;

import com.d.c.d.a.reply.ReplyMessage;
import com.pos.core.BaseModule;
import com.pos.core.ModuleSession;

/**
 * Adds nothing beyond the constructor; behaviour comes from BaseModule and ReplyMessage.
 */
public class FileModule extends BaseModule implements ReplyMessage {

    public FileModule(ModuleSession ses) {
        super(ses);
    }

}
