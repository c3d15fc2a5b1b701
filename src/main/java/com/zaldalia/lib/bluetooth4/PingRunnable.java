package com.zaldalia.lib.bluetooth4;

import com.zaldalia.p27.un.lib.util.CodecUtil;

/**
 * Runs on the scan thread and logs only every 20th ping, the first included; at the 250 ms rate,
 * that is about every five seconds.
 */
class PingRunnable implements Runnable {
    final PingTask task;

    PingRunnable(PingTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        int counter = task.counter++;
        if (counter % 20 == 0)
            CodecUtil.logDebug(BleScanner.TAG, "ping!");
    }
}
