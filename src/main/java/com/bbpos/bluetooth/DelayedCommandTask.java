/*
 * Waits one second, then writes a fixed command only if resendPending is still set; an interrupt
 * only shortens the wait.
 */
package com.bbpos.bluetooth;

final class DelayedCommandTask implements Runnable {
	private BluetoothController core;
	
	DelayedCommandTask(BluetoothController core) {
		this.core = core;
	}
	
	@Override
	public final void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {}
		
		if (core.resendPending) {
			core.writeBytes(ByteUtil.hexToBytes("5507003F0000000101B8"));
		}
	}
}
