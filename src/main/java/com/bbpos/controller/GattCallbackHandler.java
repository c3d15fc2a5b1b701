package com.bbpos.controller;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The GATT callback of a Bluetooth LE reader: what the reader notifies goes to the link that
 * holds the connection (sink), as a receiver of CommController's link in BLUETOOTH_4 mode; a
 * finished write wakes the sender waiting on lock (BluetoothGattSender).
 */
public class GattCallbackHandler extends BluetoothGattCallback {
	DataSink sink;
	final Object lock;

	public GattCallbackHandler(Object lock) {
		this.lock = lock;
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		DataSink target = sink;
		if (target != null) {
			target.onData(characteristic.getValue());
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		synchronized (lock) {
			lock.notifyAll();
		}
	}
}
