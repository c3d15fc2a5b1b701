/*
 * Timer task that hands each tick to the scan thread's handler, so PingRunnable updates the
 * counter on that thread rather than on the timer thread.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Handler;

import java.util.TimerTask;

class PingTask extends TimerTask {
    final BleScanner scanner;
    protected Handler handler;
    protected int counter;

    public PingTask(BleScanner scanner, Handler handler) {
        this.scanner = scanner;
        this.handler = handler;
        this.counter = 0;
    }

    @Override
    public void run() {
        handler.post(new PingRunnable(this));
    }
}
