/*
 * Receives pushed data through onData; each instance gets a tag built from a static generator
 * shared by all listeners.
 */
package com.velraria.link;

import com.velraria.common.util.IdGenerator;

/**
 * 推送数据监听器
 *
 */
public abstract class DataListener {
    private static final IdGenerator idGenerator = new IdGenerator(255);
    private final String tag;

    {
        tag = "DM-Listener-" + idGenerator.next(DataListener.class);
    }

    public abstract void onData(byte[] data);
}
