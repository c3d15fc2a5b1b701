package com.bbpos.controller2;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Drains queued byte arrays to the GATT characteristic. Producers must notify writeLock after
 * adding to the queue, and also after clearing running so the thread can exit.
 */
final class BleWriteThread extends Thread {
    List<byte[]> queue = new ArrayList();

    private BleWriteThread(BluetoothLink link) {
        this.owner = link;
    }

    BleWriteThread(BluetoothLink link, byte unused) {
        this(link);
    }

    private BluetoothLink owner;

    @SuppressLint("NewApi")
    public final void run() {
        // GATT writes need API level 18 or later. On older versions the thread ends at once.
        if (Build.VERSION.SDK_INT < 18) {
            return;
        }
        while (this.owner.running) {
            while ((this.queue.size() <= 0) && (this.owner.running)) {
                synchronized (BluetoothLink.writeLock) {
                    try {
                        BluetoothLink.writeLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (this.owner.running) {
                byte[] data = (byte[]) this.queue.remove(0);
                // In legacy format, each array goes out in one write. The thread then blocks until
                // writeLock is notified before taking the next array.
                if (this.owner.legacyFormat) {
                    this.owner.characteristic.setValue(data);
                    this.owner.gatt.writeCharacteristic(this.owner.characteristic);
                    synchronized (BluetoothLink.writeLock) {
                        try {
                            BluetoothLink.writeLock.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                    continue;
                }
                // send in chunks of at most 18 bytes
                for (int i = 0; i < data.length; i += 18) {
                    byte[] chunk = new byte[Math.min(18, data.length - i)];
                    System.arraycopy(data, i, chunk, 0, chunk.length);
                    this.owner.characteristic.setValue(chunk);
                    this.owner.gatt.writeCharacteristic(this.owner.characteristic);
                    try {
                        Thread.sleep(2L);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }
}
