/*
 * Turns ServiceMessage type codes from the Bluetooth service into changes to BlueManager's shared
 * fields (connected, deviceInfo, devices, scanning) and into stateListener calls. Type 6 marks the
 * connection as up, 0 adds a found device, 5 reports a disconnect, 9 ends a scan, and 10 carries
 * an error code. The remaining types are only logged.
 */
package com.zaldalia.lib.manager;

import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.lib.bluetooth4.MessageListener;
import com.zaldalia.lib.bluetooth4.ServiceMessage;
import com.zaldalia.p27.un.lib.util.CodecUtil;

class BleCallbackAdapter implements MessageListener {
	
	/** 蓝牙连接工具类 */
	final BlueManager manager;
	
	/**
	 * 构造函数
	 * @param manager 蓝牙通信对象
	 */
	BleCallbackAdapter(BlueManager manager) {
		this.manager = manager;
	}

	@Override
	public void onMessage(ServiceMessage serviceMessage) {
		CodecUtil.logDebug("BlueManager", " DcBleListener onComplete  dcBle.getMsg()");
		// A null message is dropped after the first log line, before any field is touched.
		if (serviceMessage == null) {
			return;
		}
		CodecUtil.logDebug("BlueManager", "dcBle.getMsg() >>>>> " + serviceMessage.getMessage());
		switch (serviceMessage.getType()) {
		case 6: {
			CodecUtil.logDebug("BlueManager", " 初始化成功 ");
			manager.connected = true;
			manager.deviceInfo = (DeviceInfo) serviceMessage.getData();
			// State 1 is reported after connected and deviceInfo are set, so the listener can read
			// them back from the manager.
			manager.stateListener.onDeviceStateChanged(1, manager.deviceInfo);
			break;
		}
		case 1: {
			CodecUtil.logDebug("BlueManager", " ConnectOk");
			break;
		}
		case 0:
			CodecUtil.logDebug("BlueManager", " AddOk");
			// A type 0 message with null data is ignored. A non-null device is added without a
			// duplicate check here.
			DeviceInfo deviceInfo = (DeviceInfo) serviceMessage.getData();
			if (deviceInfo != null) {
				// Only names that hold one of the name filters reach onScanStateChanged.
				if (manager.matchesFilter(deviceInfo.getAddress())) {
					manager.devices.add(deviceInfo);
					manager.stateListener.onScanStateChanged(1,deviceInfo);
				}
			}
			break;
		case 5: {
			CodecUtil.logDebug("BlueManager", " 断开蓝牙连接 ");
			// No disconnect is reported until a device has been connected, and deviceInfo is
			// left set afterwards.
			if (manager.deviceInfo != null) {
				manager.connected = false;
				manager.stateListener.onDeviceStateChanged(2, manager.deviceInfo);
			}
			break;
		}
		case 10: {
			int errorCode = serviceMessage.getCode();
			// The data is cast to String. A message with no data, such as the 105 one from
			// discovery, prints as "null".
			CodecUtil.logDebug("BlueManager", "errorCode::" + errorCode + ">>>errorMsg::" + serviceMessage.getMessage() + ">>>deviceAddress::" + (String) serviceMessage.getData());
			// Only 124, 105 and 102 reach the listener. 124 reports that scanning stopped. 105 and
			// 102 report state 0 with the current deviceInfo, which is null if no device was ever
			// connected. All other codes are ignored.
			switch (errorCode) {
			case 124:
				CodecUtil.logDebug("BlueManager", "ERROR_BIND_SERVICES");
				manager.stateListener.onScanStateChanged(0, null);
				break;
			case 105:
				manager.stateListener.onDeviceStateChanged(0, manager.deviceInfo);
				break;
			case 101:
			case 103:
			case 104:
			case 120:
				break;
			case 102:
				manager.stateListener.onDeviceStateChanged(0, manager.deviceInfo);
				break;
			default:
				break;
			}
			break;
		}
		case 9: {
			CodecUtil.logDebug("BlueManager", "回调函数中的。。。停止扫描");
            // The scanning flag makes the stop reach the listener once, even if several stop
            // messages arrive.
            if (manager.scanning){
                manager.scanning = false;
                manager.stateListener.onScanStateChanged(0, null);
            }
			break;
		}
		case 2: {
			CodecUtil.logDebug("BlueManager", " 读取数据成功 ");
			CodecUtil.logDebug("BlueManager", " ReadOk get the hexString is >>>>> " + serviceMessage.getMessage());
			break;
		}
		case 3: {
			CodecUtil.logDebug("BlueManager", " 写入数据成功 ");
			break;
		}
		case 8: {
			CodecUtil.logDebug("BlueManager", "成功启动蓝牙service");
			break;
		}
		case 7: {
			CodecUtil.logDebug("BlueManager", "读取距离成功");
			break;
		}
		default:
			// 这个是无判断了
			break;
		}
	}

}
