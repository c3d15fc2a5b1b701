/*
 * HandlerThread whose handler is created on its own looper once the looper is prepared; getHandler
 * returns null until then, which is why BleScanner polls it.
 */
package com.zaldalia.lib.bluetooth4;

import android.os.Handler;
import android.os.HandlerThread;

class ScanThread extends HandlerThread {
    final BleScanner scanner;
    protected Handler handler;

    public ScanThread(BleScanner scanner, String name) {
        super(name);
        this.scanner = scanner;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler();
    }
}
