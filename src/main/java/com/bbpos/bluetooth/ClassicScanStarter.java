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
    	// enable() is asynchronous, so this thread polls every 100 ms until the adapter reports
    	// enabled, the scan's timeout passes or the thread is interrupted; after the timeout the scan
    	// goes on, finds nothing and ends as usual.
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
