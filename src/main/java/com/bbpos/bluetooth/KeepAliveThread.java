package com.bbpos.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Feeds the LE link: writes each queued frame to the write characteristic 20 bytes at a time,
 * waiting up to a second for GattCallback.onCharacteristicWrite between writes. It ends when the
 * link drops it.
 */
final class KeepAliveThread extends Thread {
	private BluetoothController core;
	final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();

	KeepAliveThread(BluetoothController core) {
		this.core = core;
	}

	@Override
	public final void run() {
		while (core.keepAliveThread == this) {
			byte[] data;
			try {
				data = queue.poll(100, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				return;
			}
			BluetoothGattCharacteristic characteristic = core.txCharacteristic;
			if (data == null || characteristic == null || core.gatt == null) {
				continue;
			}
			for (int i = 0; i < data.length; i += 20) {
				byte[] chunk = new byte[Math.min(20, data.length - i)];
				System.arraycopy(data, i, chunk, 0, chunk.length);
				synchronized (BluetoothController.writeLock) {
					characteristic.setValue(chunk);
					core.gatt.writeCharacteristic(characteristic);
					try {
						BluetoothController.writeLock.wait(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}
}
