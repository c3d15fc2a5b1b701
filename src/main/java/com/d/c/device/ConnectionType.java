package com.d.c.device;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum ConnectionType {

    /**
     * AudioInOut连接
     */
    AUDIOINOUT_V100,

    /**
     * 蓝牙连接V1.00
     */
    BLUETOOTH_V100,

    /**
     * USB连接
     */
    USB_V100,

    /**
     * IM81 Connector
     */
    IM81CONNECTOR_V100,

    /**
     * 自定义连接
     */
    SELFDEFINED
}
