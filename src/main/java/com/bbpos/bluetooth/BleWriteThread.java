package com.bbpos.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drains queued byte arrays to the GATT characteristic. Producers only add to the queue; the
 * thread looks at it every 100 ms, and ends when the link drops it.
 */
final class BleWriteThread extends Thread {
    final List<byte[]> queue = Collections.synchronizedList(new ArrayList<byte[]>());

    BleWriteThread(BluetoothController core) {
        this.owner = core;
    }

    private BluetoothController owner;

    @SuppressLint("NewApi")
    public final void run() {
        // GATT writes need API level 18 or later. On older versions the thread ends at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        while (this.owner.writeThread == this) {
            while ((this.queue.size() <= 0) && (this.owner.writeThread == this)) {
                synchronized (BluetoothController.writeLock) {
                    try {
                        BluetoothController.writeLock.wait(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (this.owner.writeThread == this) {
                byte[] data = this.queue.remove(0);
                BluetoothGattCharacteristic characteristic = this.owner.txCharacteristic;
                if (characteristic == null || this.owner.gatt == null) {
                    continue;
                }
                // send in chunks of at most 20 bytes; each waits up to a second for
                // GattCallback.onCharacteristicWrite to notify writeLock
                for (int i = 0; i < data.length; i += 20) {
                    byte[] chunk = new byte[Math.min(20, data.length - i)];
                    System.arraycopy(data, i, chunk, 0, chunk.length);
                    synchronized (BluetoothController.writeLock) {
                        characteristic.setValue(chunk);
                        this.owner.gatt.writeCharacteristic(characteristic);
                        try {
                            BluetoothController.writeLock.wait(1000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        }
    }
}
