package com.velraria.link;

import android.content.Context;

import com.d.c.device.ConnectionProvider;
import com.d.c.device.ConnectionType;

import java.io.IOException;

/**
 * 设备连接创建工厂
 */
public interface ConnectionFactory {
    /**
     * 获取能创建的连接类型
     */
    ConnectionType[] getChannelTypes();

    /**
     * 创建一个连接
     */
    Connection open(Context context, ConnectionProvider info) throws IOException, InterruptedException;
}
