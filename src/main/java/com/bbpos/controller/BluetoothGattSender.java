package com.bbpos.controller;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

final class BluetoothGattSender extends SenderBase
{
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic characteristic;
	private Object lock;
	
	protected BluetoothGattSender(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, Object lock)
	{
		this.gatt = gatt;
		this.characteristic = characteristic;
		this.lock = lock;
	}

	@Override
	protected final void open()
	{
		
	}
	
	@Override
	@SuppressLint("NewApi")
	synchronized protected final void send(byte[] command)
	{
		// Other characteristics get packets of at most 18 bytes, 50 ms apart. For example, 40
		// bytes become 18, 18 and 4, taking about 150 ms.
		if (!characteristic.getUuid().equals(ConnectionHandle.uuid)) {
			// write in packets of at most 18 bytes
			int packetSize = 18;
			byte[] packetArray;
			for (int i=0; i<command.length; i=i+packetSize) {
				packetArray = new byte[Math.min(packetSize,command.length-i)];
				System.arraycopy( command, i, packetArray, 0, packetArray.length );
				characteristic.setValue(packetArray);  
				gatt.writeCharacteristic(characteristic);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
			
		}
		else {
			// write in one piece, then wait until notified. The write starts while lock is held,
			// so its confirmation can't come before the wait. Blocks until another thread notifies
			// lock. The method is synchronized, so concurrent sends wait for this one.
			synchronized(lock) {
				characteristic.setValue(command);  
				gatt.writeCharacteristic(characteristic);
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
