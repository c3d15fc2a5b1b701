/*
 * Stops timers, then resends currentCommand while fewer than four retries have been used; after
 * that it reports a status change for code 0x7E or a timeout otherwise, and stops everything.
 */
package com.bbpos.bluetooth;

final class RetryTask implements Runnable {
	
	private BluetoothController core;
	
	RetryTask(BluetoothController core) {
		this.core = core;
	}
	
	@Override
	public final void run() {
		core.stopTimers();
		// Retries counts from its current value up to 4, so from 0 the command is resent four
		// times before giving up.
		if (core.retries < 4) {
			core.retries++;
			if (core.currentCommand != null) {
				core.sendCommand(core.currentCommand);
			}
		} else {
			if (core.currentCommand != null && core.currentCommand.getCode() == 0x7E) {
				core.controller.notifyStatusChanged(false);
			} else {
				core.controller.notifyError(ErrorCode.TIMEOUT, "");
			}
			core.stopAll();
		}
	}

}
