/*
 * Callback contract through which the Bluetooth manager reports scan and device state codes.
 */
package com.zaldalia.p27.un.lib.swiper;

import com.zaldalia.lib.bluetooth4.DeviceInfo;

public interface StateListener {

	/**
	 * 设备扫描状态监听
	 */
	void onScanStateChanged(int state, DeviceInfo deviceInfo);

	/**
	 * 设备状态监听
	 */
	void onDeviceStateChanged(int state, DeviceInfo deviceInfo);
}
