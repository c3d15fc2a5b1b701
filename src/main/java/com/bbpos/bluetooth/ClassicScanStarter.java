package com.bbpos.bluetooth;

final class ClassicScanStarter implements Runnable {
	private BluetoothController core;
	private final int scanMode;
	private final String[] scanNames;
	
	ClassicScanStarter(BluetoothController core, String[] scanNames, int scanMode) {
		this.core = core;
		this.scanNames = scanNames;
		this.scanMode = scanMode;
	}
	
    @Override
    public final void run() {
    	// Stops any earlier scan before its names are replaced.
    	core.stopScan();

    	core.names = scanNames;
    	// enable() is asynchronous, so this thread polls every 100 ms and blocks until the adapter
    	// reports enabled or the thread is interrupted.
    	if (!core.adapter.isEnabled()) {
    		if (!core.adapter.enable()) {
    			return;
    		}
    		while (!core.adapter.isEnabled()) {
    			try {
    				Thread.sleep(100);
    			} catch (InterruptedException e) {
    				Thread.currentThread().interrupt();
    				return;
    			}
    		}
    	}
	
    	// Cancels a running discovery so the new one starts fresh.
    	if (core.adapter.isDiscovering()) {
    		core.adapter.cancelDiscovery();
    	}
    	core.adapter.startDiscovery();
    	// The timeout thread receives scanMode to decide how the scan ends.
    	core.scanTimeoutThread = new ScanTimeoutThread(core, scanMode);
    	core.scanTimeoutThread.start();
    }
    
}
