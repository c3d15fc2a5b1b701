/*
 * Handles characteristic-changed events by logging the value in hex and passing it to the
 * service's handleData, but only when the service has a current device whose address matches the
 * event's.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class CharacteristicChangedReceiver extends CharacteristicReceiver {
	final BlueService service;

	CharacteristicChangedReceiver(BlueService service) {
		this.service = service;
	}

	@Override
	public void onCharacteristicReceived(String deviceAdress,
			BluetoothGattService service,
			BluetoothGattCharacteristic characteristic, byte[] chValue,int status) {
		CodecUtil.logDebug(BlueService.TAG, "------------CharacteristicChangedReceiver-----------");
		CodecUtil.logDebug(BlueService.TAG, "chValue::"+CodecUtil.toHexString(chValue));
		
		// The BluetoothGattService parameter shadows the field, hence this.service; with no
		// current device or a different address, the value is dropped.
		if(this.service.device != null) {
			if(deviceAdress.equals(this.service.device.getAddress())) {
				this.service.handleData(chValue);
			}
		}
	}
}
