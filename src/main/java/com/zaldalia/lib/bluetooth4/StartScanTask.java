/*
 * Posted by BleScanner.startScan to run on the scan thread, where it starts the LE scan with the
 * scanner's shared callback.
 */
package com.zaldalia.lib.bluetooth4;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class StartScanTask implements Runnable {
    final BleScanner scanner;

    StartScanTask(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
    	CodecUtil.logDebug(BleScanner.TAG, "mScanThread>>>startLeScan...");
    	scanner.adapter.startLeScan(scanner.scanCallback);
    }
}
