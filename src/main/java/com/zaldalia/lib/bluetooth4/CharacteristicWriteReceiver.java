/*
 * Signals the end of a characteristic write: after logging the value in hex, it wakes one thread
 * waiting on the service's writeLock.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class CharacteristicWriteReceiver extends CharacteristicReceiver {
	final BlueService service;

	CharacteristicWriteReceiver(BlueService service) {
		this.service = service;
	}

	@Override
	public void onCharacteristicReceived(String deviceAdress,
			BluetoothGattService bgService,
			BluetoothGattCharacteristic characteristic, byte[] chValue,int status) {
		Log.e(BlueService.TAG, "------------CharacteristicWriteReceiver-----------");
		Log.e(BlueService.TAG, "chValue::"+CodecUtil.toHexString(chValue));
		
		// notify must run while holding the monitor, or it throws IllegalMonitorStateException;
		// unlike notifyAll, it wakes only one waiter.
		synchronized(this.service.writeLock)
		{
			this.service.writeLock.notify();
		}
	}
}
