/*
 * Runs the reconnect of the callback's controller; GattCallback starts it on a thread of its own.
 */
package com.bbpos.bluetooth;

final class ReconnectRunnable implements Runnable {
	private GattCallback callback;
	
	ReconnectRunnable(GattCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		callback.core.reconnect();
	}
}
