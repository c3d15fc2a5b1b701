/*
 * Handles system Bluetooth broadcasts for BlueManager. For each newly found address it applies an
 * optional UUID filter from manager.commands, makes up a name when the device has none, then
 * applies matchesFilter before adding the device to manager.devices and reporting scan state 1. An
 * ACL disconnect reports state 2 for the last connected device. Bond, scan-mode, adapter-state and
 * pairing broadcasts are only logged.
 */
package com.zaldalia.lib.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelUuid;
import android.util.Log;

import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.p27.un.lib.util.CodecUtil;

class DeviceFoundReceiver extends BroadcastReceiver {
		
	/** 蓝牙连接工具类 */
	final BlueManager manager;
	
	/** 蓝牙设备 */
	private BluetoothDevice device;
	
	/**
	 * 构造函数
	 * @param manager 蓝牙通信对象
	 */
	DeviceFoundReceiver(BlueManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	@SuppressLint("NewApi")
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.e("actionOnReceive", action);
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			// The device field is overwritten by each found broadcast and read only within this
			// call.
			device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Addresses already in the manager's list are skipped, so a device seen again during a
			// scan is reported once.
			if (!manager.containsDevice(device.getAddress())) {
				CodecUtil.logDebug("BlueManager", "搜寻到>>>Name::" + device.getName() + ">>>Address::" + "getAddress::" + device.getAddress());
				boolean fFilterMatch = true;
				// A null commands array turns the UUID filter off. When it is set, a device with
				// no cached UUIDs is dropped at once.
				if (null != manager.commands) {
					fFilterMatch = false;
					ParcelUuid[] uuids = device.getUuids();
					if (uuids == null) {
						return;
					}
					for (int i = 0; i < uuids.length; i++) {
						CodecUtil.logDebug("BlueManager", "i::" + i + ">>>Uuid::" + uuids[i]);
					}
					// The inner break ends the filter loop and this break ends the UUID loop, so
					// the first match decides the result.
					for (int i = 0; i < uuids.length; i++) {
						String uuid = uuids[i].toString();

						for (String filterUuid : manager.commands) {
							if (uuid.equalsIgnoreCase(filterUuid)) {
								fFilterMatch = true;
								break;
							}
						}
						if (fFilterMatch) {
							break;
						}
					}
				}
				
				CodecUtil.logDebug("BlueManager", "fFilterMatch::" + fFilterMatch);

				if (fFilterMatch && !manager.containsDevice(device.getAddress())) {
					CodecUtil.logDebug("BlueManager", "onDeviceDiscovered...");
					String name = device.getName();
					if (name == null) {
						CodecUtil.logWarn("BlueManager", "设备名称为空...地址::" + device.getAddress());
						name = device.getAddress();
						name = name.replace(":", "");
						// The address without colons is read as a 48-bit hex number. For
						// 00:00:00:01:E2:40 the value is 0x1E240 = 123456, which is under 1000000,
						// so the name becomes "D01000000001E240". Any larger address gets
						// "NoDeviceName".
						long iAddr = Long.parseLong(name, 16);
						if ((0 < iAddr) && (iAddr < 1000000)) {
							name = "D010" + name;
							CodecUtil.logDebug("BlueManager", "获得设备名称::" + name);
						} else {
							name = "NoDeviceName";
							CodecUtil.logWarn("BlueManager", "获得设备名称::" + name);
						}
					}
					DeviceInfo deviceInfo = new DeviceInfo(name,device.getAddress(),"");
					// Only names that hold one of the name filters are reported.
					if (manager.matchesFilter(deviceInfo.getAddress())) {
						manager.devices.add(deviceInfo);
						manager.stateListener.onScanStateChanged(1,deviceInfo);
					}
				}
			}
		} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
			CodecUtil.logDebug("BlueManager", "蓝牙连接断开");
			// Same handling as type 5 in BleCallbackAdapter. deviceInfo is kept, so the
			// listener receives the last device.
			if (manager.deviceInfo != null) {
				manager.connected = false;
				manager.stateListener.onDeviceStateChanged(2, manager.deviceInfo);
			}
		} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			CodecUtil.logDebug("BlueManager", "ACTION_BOND_STATE_CHANGED。。。");
		} else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
			CodecUtil.logDebug("BlueManager", "ACTION_SCAN_MODE_CHANGED");
		} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// Defaults to 0 when the broadcast carries no state extra.
			int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			CodecUtil.logDebug("BlueManager", "ACTION_STATE_CHANGED>>>bleState::" + bleState);
		} else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
			CodecUtil.logDebug("BlueManager", "PAIRING_REQUEST...");
		}
	}
}
