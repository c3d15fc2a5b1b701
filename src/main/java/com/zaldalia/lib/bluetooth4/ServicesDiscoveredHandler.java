/*
 * Runs when GATT service discovery finishes for a device: it logs every service, characteristic
 * and descriptor, then looks for the one service whose UUID equals BleUuids.SERVICE_UUID_STRING.
 * The static BlueService.autoDisconnect flag works as a latch, so a service is chosen only if the
 * flag was false, and the flag is then set. Without a chosen service, a type 10 message with code
 * 105 goes to service.callback. With one, a type 6 "InitOk" message carrying the device's
 * DeviceInfo is sent, scanning stops, and notifications are enabled on the write characteristic.
 * BleCallbackAdapter treats these codes as init failure and success.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.RemoteException;
import android.util.Log;

import com.zaldalia.lib.manager.GattNames;

import java.util.List;

class ServicesDiscoveredHandler extends ServicesDiscoveredReceiver {

	/** 蓝牙服务对象 */
	final BlueService service;

	/**
	 * 构造函数
	 * 
	 * @param service
	 *            蓝牙服务对象
	 */
	ServicesDiscoveredHandler(BlueService service) {
		this.service = service;
	}

	@Override
	public void onServicesDiscovered(String address, List<BluetoothGattService> bluetoothGattServices) {
		// The device is taken from the shared static map by address and kept on the service,
		// because the success branch reads its address and name from it.
		service.device = BlueService.devices.get(address);
		BluetoothGattService initService = null;
		// 获取蓝牙设备的所有服务列表
		for (BluetoothGattService bluetoothGattService : bluetoothGattServices) {
			// 获取service的类型(PRIMARY or SECONDARY)
			int type = bluetoothGattService.getType();
			// Unknown service type ints map to no table entry, so they log as "null".
			Log.e(BlueService.TAG, "-->service type:" + GattNames.getServiceTypeName(type));
			// 获取包含的子service列表
			List<BluetoothGattService> bluetoothGattServices2 = bluetoothGattService.getIncludedServices();
			Log.e(BlueService.TAG, "-->includedServices size:" + bluetoothGattServices2.size());
			// 获取该service的UUID
			Log.e(BlueService.TAG, "-->service uuid:" + bluetoothGattService.getUuid());
			// 获取该service的所有characterictic列表
			List<BluetoothGattCharacteristic> bluetoothGattCharacteristics = bluetoothGattService.getCharacteristics();
			for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattCharacteristics) {
				Log.e(BlueService.TAG, "---->char uuid:" + bluetoothGattCharacteristic.getUuid());
				int permission = bluetoothGattCharacteristic.getPermissions();
				Log.e(BlueService.TAG, "---->char permission:" + GattNames.getPermissionName(permission));
				int property = bluetoothGattCharacteristic.getProperties();
				Log.e(BlueService.TAG, "---->char property:" + GattNames.getPropertyName(property));
				byte[] data = bluetoothGattCharacteristic.getValue();
				// Only a non-empty cached value is logged. It is decoded with the platform default
				// charset, so binary values may print as garbled text.
				if (data != null && data.length > 0) {
					Log.e(BlueService.TAG, "---->char value:" + new String(data));
				}
				List<BluetoothGattDescriptor> bluetoothGattDescriptors = bluetoothGattCharacteristic.getDescriptors();
				for (BluetoothGattDescriptor bluetoothGattDescriptor : bluetoothGattDescriptors) {
					Log.e(BlueService.TAG, "-------->desc uuid:" + bluetoothGattDescriptor.getUuid());
					int permission2 = bluetoothGattDescriptor.getPermissions();
					Log.e(BlueService.TAG, "-------->desc permission:" + GattNames.getDescriptorPermissionName(permission2));
					byte[] data2 = bluetoothGattDescriptor.getValue();
					if (data2 != null && data2.length > 0) {
						Log.e(BlueService.TAG, "-------->desc value:" + new String(data2));
					}
				}
			}
			// 判断是否为指定UUID的service
			if (BleUuids.SERVICE_UUID_STRING.equalsIgnoreCase(bluetoothGattService.getUuid().toString())) {
				// While the static flag is already true, a matching service is not chosen, and
				// this discovery ends in the failure message. A second matching service in the
				// same list is never chosen either.
				if (!BlueService.autoDisconnect) {
					BlueService.autoDisconnect = true;
					// 获取蓝牙通信service对象
					initService = bluetoothGattService;
				}
			}
		}
		// 如果没有获得指定的service，则返回初始化失败信息，否则返回INIT_OK信息
		if (initService == null) {
			// Type 10 with code 105 and no data: BleCallbackAdapter answers it with
			// onDeviceStateChanged(0, ...).
			ServiceMessage ble = new ServiceMessage();
			ble.setType(10);
			ble.setMessage("蓝牙服务启动失败");
			ble.setCode(105);
			service.callback.onMessage(ble);
		}
		else {
			// Type 6 is reported before the scan stops and before notifications are enabled, so
			// listeners see success even if the subscribe call below throws.
			ServiceMessage ble = new ServiceMessage();
			ble.setType(6);
			ble.setMessage("InitOk");
			// 用当前蓝牙设备的地址和名称生成DeviceInfo对象
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.setAddress(service.device.getAddress());
			deviceInfo.setName(service.device.getName());
			ble.setData(deviceInfo);
			service.callback.onMessage(ble);
			service.stopScan();
			// Notifications are enabled for WRITE_UUID_STRING under the chosen service. A
			// RemoteException is only printed, and no failure message follows it.
			try {
				// 订阅需要的特征
				service.deviceCommand.setCharacteristicNotification(address, initService.getUuid().toString(), BleUuids.WRITE_UUID_STRING, true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
