/*
 * Turns discovery broadcasts into type 0 "AddOk..." messages for the listener, using the static
 * BlueService.devices map keyed by address so each address is reported once.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothDevice;

import com.zaldalia.p27.un.lib.util.CodecUtil;

/**
 * 设备搜索回调广播接收
 * 
 */
class DeviceDiscoveredReceiverImpl extends DeviceDiscoveredRecevier {
	final BlueService service;

	DeviceDiscoveredReceiverImpl(BlueService service) {
		this.service = service;
	}

	@Override
	public void onDeviceDiscovered(BluetoothDevice bluetoothDevice, int rssi) {
		CodecUtil.logDebug(BlueService.TAG, "onDeviceDiscovered...");
		CodecUtil.logDebug(BlueService.TAG, "device address()::" + bluetoothDevice.getAddress());
		// An address already in the map is skipped, so a device seen again with a new RSSI is not
		// reported again.
		if (!BlueService.devices.containsKey(bluetoothDevice.getAddress())) {
			BlueService.devices.put(bluetoothDevice.getAddress(), bluetoothDevice);
			ServiceMessage addMsg = new ServiceMessage();
			addMsg.setType(0);
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.setName(bluetoothDevice.getAddress());
			deviceInfo.setAddress(bluetoothDevice.getName());
			// RSSI is sent as a decimal string; for example, -67 becomes "-67".
			deviceInfo.setRssi(rssi + "");
			addMsg.setData(deviceInfo);
			addMsg.setMessage("AddOk...");
			service.callback.onMessage(addMsg);
		}
	}
}
