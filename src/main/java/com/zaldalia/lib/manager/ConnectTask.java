/*
 * Connects to one address off the calling thread. For classic Bluetooth it calls client.connect
 * with the timeout and then checks isConnected. It sets connected and deviceInfo and reports state
 * 1 or 0 to the listener. For BLE it only hands the address to bleManager.connect.
 */
package com.zaldalia.lib.manager;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class ConnectTask implements Runnable {

	/** 蓝牙连接工具类 */
	final BlueManager manager;

	/** 蓝牙设备地址 */
	private final String address;
	/** 连接超时时间 */
	private final long timeout;

	/**
	 * 构造函数
	 * 
	 * @param manager
	 *            蓝牙通信对象
	 */
	ConnectTask(BlueManager manager, String address, long timeout) {
		this.manager = manager;
		this.address = address;
		this.timeout = timeout;
	}

	@Override
	public void run() {
		try {
			if (!manager.isBle) {
				manager.client.connect(address, BlueManager.context, timeout);

				if (manager.client.isConnected()) {
					CodecUtil.logDebug("BlueManager", "连接" + address + "成功");
					manager.connected = true;
					manager.deviceInfo = manager.client.getDeviceInfo();
					manager.stateListener.onDeviceStateChanged(1, manager.deviceInfo);
				} else {
					manager.connected = false;
					CodecUtil.logDebug("BlueManager", "连接" + address + "失败");
					// On failure the listener gets whatever deviceInfo holds, which may be an
					// earlier device or null.
					manager.stateListener.onDeviceStateChanged(0, manager.deviceInfo);
				}
			} else {
				// The timeout is not used on the BLE path. Any result there comes later through
				// other callbacks, not from this task.
				manager.bleManager.connect(address);
			}
		} catch (Exception e) {
			// Any exception, including one thrown by a listener, is only printed, and no state
			// callback follows it.
			e.printStackTrace();
		}
	}
}
