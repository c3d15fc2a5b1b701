/*
 * Receives characteristic-read results and only logs the value in hex at error level; the status
 * and characteristic are ignored, and nothing reaches the service or its listener.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class CharacteristicReadReceiver extends CharacteristicReceiver {
	final BlueService service;

	CharacteristicReadReceiver(BlueService service) {
		this.service = service;
	}

	@Override
	public void onCharacteristicReceived(String deviceAdress,
			BluetoothGattService service,
			BluetoothGattCharacteristic characteristic, byte[] chValue,int status) {
		Log.e(BlueService.TAG, "------------CharacteristicReadReceiver-----------");
		Log.e(BlueService.TAG, "chValue::"+CodecUtil.toHexString(chValue));
	}

}
