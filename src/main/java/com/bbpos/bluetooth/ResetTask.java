/*
 * Calls the controller's reset on whichever thread runs this task.
 */
package com.bbpos.bluetooth;

final class ResetTask implements Runnable {
	private BluetoothController core;
	
	ResetTask(BluetoothController core) {
		this.core = core;
	}
	
	@Override
	public final void run() {
		core.reset();
	}
	
}
