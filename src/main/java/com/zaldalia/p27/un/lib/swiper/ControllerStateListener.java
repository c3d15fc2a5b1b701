/*
 * Translates scan and connection state changes from the Bluetooth manager into handler messages,
 * so the callbacks run on the handler's thread. Scan state 1 refreshes the device list before
 * posting 1063, so onDevicesFound sees the new list. Scan state 0 stops discovery and posts 1064.
 */
package com.zaldalia.p27.un.lib.swiper;

import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.p27.un.lib.util.CodecUtil;

class ControllerStateListener implements StateListener {
	final SwiperController controller;

	ControllerStateListener(SwiperController controller) {
		this.controller = controller;
	}

	@Override
	public void onScanStateChanged(int state, DeviceInfo deviceInfo) {
		CodecUtil.debug("CDCSwiperController",
				"state::" + state);
		if (state == 1) {
			controller.refreshDevices();
			if (controller.handler != null)
				controller.handler.sendEmptyMessage(1063);
		} else if (state == 0) {
			controller.blueManager.stopDiscovery();
			if (controller.handler != null)
				controller.handler.sendEmptyMessage(1064);
		}
	}

	@Override
	public void onDeviceStateChanged(int state, DeviceInfo deviceInfo) {
		CodecUtil.debug("CDCSwiperController",
				"state::" + state);
		// Stored before the state is checked, so every state, including a failure or a disconnect,
		// overwrites the recorded device.
		controller.device = deviceInfo;
		if (state == 0) {
			if (controller.handler != null)
				controller.handler.sendEmptyMessage(1002);
		} else if (state == 1) {
			if (controller.handler != null)
				controller.handler.sendEmptyMessage(1001);
		} else {
			if (controller.handler != null)
				controller.handler.sendEmptyMessage(1004);
		}
	}
}
