/*
 * While the service's thread flag is set, checks once a second whether more than timeout seconds
 * have passed since the last write. When they have, it wakes all readLock waiters and exits.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.SystemClock;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class OutTimeWatcher implements Runnable {
    final BlueService service;

    OutTimeWatcher(BlueService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (service.threadStarted) {
            service.lastReadTime = System.currentTimeMillis();

            // For example, with timeout 5 and a write at time t, the first poll after t+5000 ms
            // fires.
            if((service.lastReadTime - service.lastWriteTime) > (service.timeout*1000)) {
                CodecUtil.logWarning(BlueService.TAG, "receive data outTime...");
                synchronized(service.readLock)
                {
                    service.readLock.notifyAll();
                }
                break;
            }
            SystemClock.sleep(1*1000);
        }
    }
}
