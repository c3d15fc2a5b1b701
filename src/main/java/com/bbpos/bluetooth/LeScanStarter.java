package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

final class LeScanStarter implements Runnable {
	private BluetoothController core;
	private final int scanMode;
	private final String[] scanNames;
	
	LeScanStarter(BluetoothController core, String[] scanNames, int scanMode) {
		this.core = core;
		this.scanNames = scanNames;
		this.scanMode = scanMode;
	}
	
	@Override
    public final void run() {
    	// Mode 2 is set first, so results arriving during the scan are reported.
    	core.onModeChanged(2);

    	core.names = scanNames;
    	// enable() is asynchronous, so this thread polls every 100 ms until the adapter is on,
    	// the scan's timeout passes or the thread is interrupted; after the timeout the scan goes
    	// on, finds nothing and ends as usual.
    	if (!core.adapter.isEnabled()) {
    		if (!core.adapter.enable()) {
    			return;
    		}
    		long deadline = System.currentTimeMillis() + core.timeout * 1000L;
    		while (!core.adapter.isEnabled() && System.currentTimeMillis() < deadline) {
    			try {
    				Thread.sleep(100);
    			} catch (InterruptedException e) {
    				Thread.currentThread().interrupt();
    				return;
    			}
    		}
    	}
	
    	// A fresh leDevices list each scan means devices seen in an earlier scan are reported
    	// again.
    	core.leDevices = new ArrayList<BluetoothDevice>();
    	core.adapter.startLeScan(core.leScanCallback);
    	// The timeout thread receives scanMode to decide how the scan ends.
    	core.leScanTimeoutThread = new LeScanTimeoutThread(core, scanMode);
    	core.leScanTimeoutThread.start();
    }
    
}
