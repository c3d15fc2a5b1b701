/*
 * Device contract: open by DeviceType, close, and report whether open.
 */
package com.pos.api;

public interface Device {
     Response open(DeviceType type);

    /**
     * 关闭一个打开的设备
     */
    void close();


    boolean isOpen();
}
