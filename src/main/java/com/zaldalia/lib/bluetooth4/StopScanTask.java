/*
 * Delayed counterpart of StartScanTask: it ends the scan only when
 * DeviceService.scanTimeoutEnabled is true; otherwise the scan keeps running past scanTime.
 */
package com.zaldalia.lib.bluetooth4;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class StopScanTask implements Runnable {
    final BleScanner scanner;

    StopScanTask(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
    	if (DeviceService.scanTimeoutEnabled) {
	        CodecUtil.logDebug(BleScanner.TAG,
	                "mScanThread>>>stopLeScan...");
	        scanner.stopScan();
    	}
    }
}
